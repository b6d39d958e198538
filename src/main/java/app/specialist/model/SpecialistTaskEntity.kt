/*
 * Holds the same specialist profile as SpecialistEntity, in the form that TaskEntity embeds for a
 * task's specialist.
 */
package app.specialist.model

import app.entity.SocialLinksEntity
import verification.AuthVerificationEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.status.UserStatusEntity

/**
 * Fields match SpecialistEntity one for one except purchasedPromotion, which is a non-null list of
 * strings here rather than a nullable list of PurchasedPromotionEntity, so converting between the
 * two cannot copy that field directly.
 */
data class SpecialistTaskEntity(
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
    val purchasedPromotion : List<String>
)
