/*
 * Describes a user profile as read from JSON through Gson. Each property is bound to an explicit
 * key, so Kotlin names can change without changing the wire format. Besides the scalar fields, it
 * nests other models for gender, status, verifications, social links, feedbacks and services.
 * Birthday and the timestamps stay as raw strings, and nothing here parses them or checks that
 * priceFrom is below priceTo.
 */
package app.model.support

import com.google.gson.annotations.SerializedName as JsonField
import model.FeedbackInfoModel
import app.service.model2.ServiceModel
import user2.SocialLinksModel
import app.verification3.AuthVerificationModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel

/**
 * Only id is non-null, and no parameter has a default, so building a UserModel in Kotlin means
 * passing all thirty-two arguments, with null where a value is unknown. The generated equals and
 * hashCode compare every one of them.
 */
data class UserModel constructor(
    @JsonField("_id")
    val id: String,
    @JsonField("rating")
    val rating: Float?,
    @JsonField("firstName")
    val firstName: String?,
    @JsonField("lastName")
    val lastName: String?,
    @JsonField("city")
    val city: String?,
    @JsonField("district")
    val district: String?,
    @JsonField("birthday")
    val birthday: String?,
    @JsonField("email")
    val email: String?,
    @JsonField("gender")
    val gender: GenderModel?,
    @JsonField("avatar")
    val avatar: String?,
    @JsonField("isOnline")
    val isOnline: Boolean?,
    @JsonField("completedOrders")
    val completedOrders: Int?,
    @JsonField("feedbackCount")
    val feedbackCount: Int?,
    @JsonField("feedbacks")
    val feedbacks: List<FeedbackInfoModel>?,
    @JsonField("seniority")
    val seniority: String?,
    @JsonField("age")
    val age: Int?,
    @JsonField("socketId")
    val socketId: String?,
    @JsonField("description")
    val description: String?,
    @JsonField("updatedAt")
    val updatedAt: String?,
    @JsonField("createdAt")
    val createdAt: String?,
    @JsonField("isConfirmed")
    val isConfirmed: Boolean?,
    @JsonField("isBanned")
    val isBanned: Boolean?,
    @JsonField("notificationSubscribe")
    val notificationSubscribe: Boolean?,
    @JsonField("priceFrom")
    val priceFrom: Int?,
    @JsonField("priceTo")
    val priceTo: Int?,
    @JsonField("status")
    val status: UserStatusModel?,
    @JsonField("popular")
    val popular: Boolean?,
    @JsonField("isFavorite")
    val isFavorite: Boolean?,
    @JsonField("contactBought")
    val contactBought: Boolean?,
    @JsonField("verifications")
    val verifications: AuthVerificationModel?,
    @JsonField("socialLinks")
    val socialLinks: SocialLinksModel?,
    @JsonField("services")
    val services: List<ServiceModel>?
)
