/*
 * User profile payload with plain-string city, district and avatar URL; email, phone, social links
 * and both password fields are nullable.
 */
package app.user.model

import work.connect.w.common_enum_ui.ui.gender.data.GenderItem

data class NewUser(
    val id: String,
    val avatarUrl: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val email: String?,
    val district: String,
    val address: String,
    val gender: GenderItem,
    val phone: Phone?,
    val birthday: String,
    val newPassword: String?,
    val oldPassword: String?,
    val socialLinks: SocialLinks?
)
