/*
 * Holds one purchased promotion, whose type may be null.
 */
package app.purchase

import work.connect.w.feature.role.specialist.promotion.common.ui.data.PromotionType

data class PurchasedPromotion(
    val type: PromotionType?
)
