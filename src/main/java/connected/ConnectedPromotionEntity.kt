package connected

import promotion.Promotion
import work.connect.w.feature.role.specialist.promotion.ui.view.model.PromotionStatus

/**
 * A bought promotion as the history list shows it: dates already formatted (dd.MM.yyyy, empty when
 * unknown) and the promotion in its display form.
 */
data class ConnectedPromotionEntity(
    val userId: String,
    val id: String,
    val promotionId: String,
    val startDate: String,
    val endDate: String,
    val promotion: Promotion,
    val status: PromotionStatus,
)
