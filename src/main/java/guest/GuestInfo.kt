/*
 * Guest profile data in which every field defaults to empty, the phone has two empty parts and
 * gender is Guest.
 */
package guest

import phone2.PhoneEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

data class GuestInfo(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: PhoneEntity = PhoneEntity("", ""),
    val avatarUrl: String = "",
    val gender: GenderEntity = GenderEntity.Guest
)
