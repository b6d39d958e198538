/*
 * Wraps a single promotion type, so data class equality compares only that type.
 */
package app.specialist.model

import work.connect.w.feature.role.specialist.promotion.common.domain.entity.PromotionTypeEntity

data class PurchasedPromotionEntity(
    val type: PromotionTypeEntity,
)
