package service.specialist

import app.translation.TitledItem
import app.specialist.model.PurchasedPromotionEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * services is the one var, so it can be swapped after construction; equals and hashCode then
 * change, which matters for set members and map keys.
 */
data class ServiceWithSpecialistEntity(
    val userId: String,
    val district: String?,
    val rating: Float,
    val city: String?,
    val birthday: String?,
    val email: String?,
    val gender: GenderEntity,
    val updatedAt: String?,
    val createdAt: String?,
    val avatar: String?,
    val firstName: String?,
    val lastName: String?,
    val category: TitledItem?,
    var services: List<TitledItem>?,
    val typeOfService: TitledItem?,
    val priceFrom: Int,
    val priceTo: Int,
    val description: String?,
    val isOnline: Boolean,
    val completedOrders: Int,
    val feedbackСount: Int,
    val popular: Boolean,
    val isFavorite: Boolean,
    val purchasedPromotion: List<PurchasedPromotionEntity>,
)
