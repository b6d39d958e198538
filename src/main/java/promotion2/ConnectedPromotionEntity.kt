/*
 * Links a user to a promotion, with an optional start and end date and an active flag.
 */
package promotion2

import java.util.Date

data class ConnectedPromotionEntity(
    val userId: String?,
    val id: String?,
    val promotionId: String?,
    val startDate: Date?,
    val endDate: Date?,
    val promotion: PromotionEntity?,
    val isActive: Boolean
)
