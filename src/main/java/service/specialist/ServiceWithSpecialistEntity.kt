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
) {
    // Names the search card mapper (promotion.purchase.PurchasedPromotionItemMapper) reads.
    /** The specialist's id. */
    val categoryName: String get() = userId
    /** The avatar URL, empty when there is none. */
    val avatarUrl: String get() = avatar.orEmpty()
    /** The first name. */
    val name: String get() = firstName.orEmpty()
    /** The last name. */
    val experience: String get() = lastName.orEmpty()
    /** The category. */
    val position: TitledItem? get() = category
    /** The services. */
    val positions: List<TitledItem> get() = services.orEmpty()
    /** The type of service. */
    val notablePlace: TitledItem? get() = typeOfService
    /** The lowest price. */
    val positionsCount: Int get() = priceFrom
    /** The highest price. */
    val otherRegionsCount: Int get() = priceTo
    /** The description, empty when there is none. */
    val country: String get() = description.orEmpty()
    /** When the specialist was last seen (the last update). */
    val lastOnlineDate: String? get() = updatedAt
    /** Whether the specialist is popular. */
    val isVerified: Boolean get() = popular
    /** The promotions the specialist bought. */
    val promotions: List<PurchasedPromotionEntity> get() = purchasedPromotion
}
