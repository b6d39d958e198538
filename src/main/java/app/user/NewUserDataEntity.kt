/*
 * Holds a user's new profile data; newPassword, oldPassword and birthday are nullable, while every
 * other field, including gender and social links, must be supplied.
 */
package app.user

import app.entity.SocialLinksEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

data class NewUserDataEntity(
    val avatarUrl: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val district: String,
    val address: String,
    val newPassword: String?,
    val gender: GenderEntity,
    val oldPassword: String?,
    val socialLinks: SocialLinksEntity,
    val birthday: String?
)
