package profile

import app.entity.SocialLinksEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * The editable part of the signed-in user's profile as the update request sends it (mapped to
 * user2.NewUserDataModel by user.mapping.UserDataMapper); null passwords leave the password unchanged.
 */
data class CustomerProfile(
    val firstName: String,
    val lastName: String,
    val city: String,
    val district: String,
    val address: String,
    val newPassword: String?,
    val oldPassword: String?,
    val gender: GenderEntity,
    val socialLinks: SocialLinksEntity,
    val birthday: String,
)
