/*
 * Immutable profile record for one user: names, image, contact and location, status, rating,
 * prices, counters, flags, feedback list, gender, verifications, social links and offered
 * services. Text fields are mostly nullable, while numbers, flags, lists and nested objects are
 * non-nullable and must be supplied.
 */
package app.complaint

import app.entity.SocialLinksEntity
import serviceitem.ServiceItem
import app.specialist.model.FeedbackInfoEntity
import verification.AuthVerificationEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.status.UserStatusEntity

/**
 * As a data class, equals, hashCode and copy cover all thirty-two properties, including both
 * lists; dates such as birthday, createdAt and updatedAt stay plain nullable strings.
 */
data class UserEntity(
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
    val contactBought: Boolean,
    val gender: GenderEntity,
    val verifications: AuthVerificationEntity,
    val socialLinks: SocialLinksEntity,
    val services: List<ServiceItem>
)
