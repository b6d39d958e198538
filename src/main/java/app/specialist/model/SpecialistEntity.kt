/*
 * Holds one specialist's profile as a plain value: identity and contact details, status, rating,
 * price range, counters, feedback, presence and viewer-related flags, plus optional verification,
 * social-link and promotion data.
 */
package app.specialist.model

import app.entity.SocialLinksEntity
import verification.AuthVerificationEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.status.UserStatusEntity

/**
 * Being a data class, equality, hashCode and copy cover every constructor field; id, status,
 * gender, all numbers, flags and the feedbacks list are non-null, so callers must supply them even
 * when unknown.
 */
data class SpecialistEntity(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
    val status: UserStatusEntity,
    val rating: Float,
    val city: String?,
    val birthday: String?,
    val district: String?,
    val email: String?,
    val isConfirmed: Boolean,
    val isBanned: Boolean,
    val notificationSubscribe: Boolean,
    val socketId: String?,
    val description: String?,
    val updatedAt: String?,
    val createdAt: String?,
    val age: Int,
    val feedbackCount: Int,
    val priceTo: Int,
    val priceFrom: Int,
    val completedOrders: Int,
    val feedbacks: List<FeedbackInfoEntity>,
    val seniority: String?,
    val isOnline: Boolean,
    val popular: Boolean,
    val isFavorite: Boolean,
    val contactBought : Boolean,
    val gender: GenderEntity,
    val verifications : AuthVerificationEntity?,
    val socialLinks : SocialLinksEntity?,
    val purchasedPromotion : List<PurchasedPromotionEntity>?
)
