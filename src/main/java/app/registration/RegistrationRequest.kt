package app.registration

import app.country.Phone
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO

/**
 * The sign-up form's values as EnterUserInfoViewModel.UserState.toRequest() collects them.
 */
data class RegistrationRequest(
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val gender: GenderItem,
    val phone: Phone,
    val email: String,
    val address: String,
    val city: String,
    val district: String,
    val avatar: ImageVO?,
    val password: String,
    val confirmPassword: String,
)
