/*
 * Models a user's profile, payment onboarding flags, contact details, role and verification data.
 * Every property has a default, so a no-argument instance describes an empty Guest user whose
 * phone is built from two empty strings.
 */
package app.entity

import verification.AuthVerificationEntity
import phone2.PhoneEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Data class equality and copy() cover all eighteen properties, including the nested phone, social
 * links and verifications.
 */
data class UserDataEntity(
    val id: String = "",
    val firstName: String = "",
    val stripeOnboardingIsFinished: Boolean = false,
    val iyzicoOnboardingIsFinished: Boolean = false,
    val lastName: String = "",
    val city: String = "",
    val district: String = "",
    val address: String = "",
    val phone: PhoneEntity = PhoneEntity("", ""),
    val email: String = "",
    val gender: GenderEntity = GenderEntity.Guest,
    val role: UserRoleEntity = UserRoleEntity.Guest,
    val avatarUrl: String = "",
    val isBanned: Boolean = false,
    val isDeleted: Boolean = false,
    val birthday: String = "",
    val socialLinks: SocialLinksEntity = SocialLinksEntity(),
    val verifications: AuthVerificationEntity = AuthVerificationEntity()
)
