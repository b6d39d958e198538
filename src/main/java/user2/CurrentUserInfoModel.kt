/*
 * Describes the current user as Gson maps it from JSON, with each property bound to its JSON key
 * by SerializedName. Every property is nullable and defaults to null, so a missing key leaves null
 * and the class can be built with no arguments. Payment onboarding state sits under stripe and
 * iyzico, and each of those wraps an OnboardingModel.
 */
package user2

import app.verification3.AuthVerificationModel
import com.google.gson.annotations.SerializedName
import phone.models.PhoneModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * The JSON key and the Kotlin name differ in several places: iyzico reads iyizico, avatarUrl reads
 * avatar, and id reads _id. Renaming either side breaks the mapping.
 */
data class CurrentUserInfoModel(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("stripe")
    val stripe: StripeModel? = null,
    @SerializedName("iyizico")
    val iyzico: IyzicoModel? = null,
    @SerializedName("announcements")
    val announcements: List<String>? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("district")
    val district: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("phone")
    val phone: PhoneModel? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("avatar")
    val avatarUrl: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("gender")
    val gender: GenderModel? = null,
    @SerializedName("role")
    val role: UserRoleModel? = null,
    @SerializedName("isBanned")
    val isBanned: Boolean? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("socialLinks")
    val socialLinks: SocialLinksModel? = null,
    @SerializedName("verifications")
    val verifications: AuthVerificationModel? = null
)
