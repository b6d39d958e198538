package user2

import app.verification3.AuthVerificationModel
import json.JsonField
import phone.models.PhoneModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Every field defaults to null, so a response missing any key still parses; callers must treat
 * null as unknown. The Kotlin property names differ from the JSON keys, and the keys decide
 * parsing, so keep the annotations in step when renaming. The iyzico property reads the "iyizico"
 * key as spelled.
 */
data class CurrentUserInfoModel(
    @JsonField("_id")
    val id: String? = null,
    @JsonField("stripe")
    val stripe: StripeModel? = null,
    @JsonField("iyizico")
    val iyzico: IyzicoModel? = null,
    @JsonField("announcements")
    val announcements: List<String>? = null,
    @JsonField("firstName")
    val firstName: String? = null,
    @JsonField("lastName")
    val lastName: String? = null,
    @JsonField("city")
    val city: String? = null,
    @JsonField("district")
    val district: String? = null,
    @JsonField("address")
    val address: String? = null,
    @JsonField("phone")
    val phone: PhoneModel? = null,
    @JsonField("birthday")
    val birthday: String? = null,
    @JsonField("avatar")
    val avatarUrl: String? = null,
    @JsonField("email")
    val email: String? = null,
    @JsonField("gender")
    val gender: GenderModel? = null,
    @JsonField("role")
    val role: UserRoleModel? = null,
    @JsonField("isBanned")
    val isBanned: Boolean? = null,
    @JsonField("isDeleted")
    val isDeleted: Boolean? = null,
    @JsonField("socialLinks")
    val socialLinks: SocialLinksModel? = null,
    @JsonField("verifications")
    val verifications: AuthVerificationModel? = null
)
