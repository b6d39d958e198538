package promotion.model

import work.connect.w.feature.role.specialist.promotion.common.ui.data.PromotionType

/**
 * A promotion bought by a specialist, as shown on a search result card (only its type matters).
 */
data class PromotionTypeItem(
    val promotionType: PromotionType,
)
