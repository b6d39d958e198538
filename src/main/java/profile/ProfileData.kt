package profile

import phone2.PhoneEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * The sign-up form as the registration repositories read it (UserMapper / ChatUserMapper build the
 * request bodies from it).
 */
data class ProfileData(
    val firstName: String,
    val lastName: String,
    val address: String,
    val email: String,
    val city: String,
    val district: String,
    val phone: PhoneEntity,
    val birthday: String,
    val gender: GenderEntity,
    val createPassword: String,
    val confirmPassword: String,
)
