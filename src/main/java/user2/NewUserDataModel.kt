/*
 * Carries profile edits under Gson field names, including a password change sent through
 * oldPassword and newPassword.
 */
package user2

import com.google.gson.annotations.SerializedName
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * No property has a default, so callers must pass all ten values and use null for any field left
 * unset.
 */
data class NewUserDataModel(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("newPassword")
    val newPassword: String?,
    @SerializedName("oldPassword")
    val oldPassword: String?,
    @SerializedName("gender")
    val gender: GenderModel?,
    @SerializedName("socialLinks")
    val socialLinks: SocialLinksModel?,
    @SerializedName("birthday")
    val birthday: String?
)
