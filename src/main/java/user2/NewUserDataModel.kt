package user2

import json.JsonField
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * Mirrors profile fields sent back to the server, plus password fields. No defaults, so every
 * value must be passed explicitly, null where unchanged.
 */
data class NewUserDataModel(
    @JsonField("firstName")
    val firstName: String?,
    @JsonField("lastName")
    val lastName: String?,
    @JsonField("city")
    val city: String?,
    @JsonField("district")
    val district: String?,
    @JsonField("address")
    val address: String?,
    @JsonField("newPassword")
    val newPassword: String?,
    @JsonField("oldPassword")
    val oldPassword: String?,
    @JsonField("gender")
    val gender: GenderModel?,
    @JsonField("socialLinks")
    val socialLinks: SocialLinksModel?,
    @JsonField("birthday")
    val birthday: String?
)
