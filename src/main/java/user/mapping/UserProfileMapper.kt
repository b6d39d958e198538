/*
 * Turns a CurrentUserInfoModel into a UserDataEntity with no null fields. Missing text becomes an
 * empty string and missing flags become false; missing gender and role fall back to Guest, and
 * missing social links to a default SocialLinksEntity(). Phone and verifications get an empty
 * model when absent, so their mappers always receive a non-null value.
 */
package user.mapping

import app.entity.SocialLinksEntity
import app.entity.UserDataEntity
import gender.GenderEntityMapper
import app.result2.Mapper
import app.role2.UserRoleMapper
import app.mapper5.ItemMapper
import phone.models.PhoneModel
import user2.CurrentUserInfoModel
import app.verification2.VerificationMapper
import app.verification3.AuthVerificationModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserProfileMapper(
    private val genderMapper: GenderEntityMapper,
    private val userRoleMapper: UserRoleMapper,
    private val socialLinksMapper: SocialLinksMapper,
    private val authVerificationMapper: VerificationMapper,
    private val phoneMapper: ItemMapper
): Mapper<CurrentUserInfoModel, UserDataEntity> {

    override fun map(item: CurrentUserInfoModel): UserDataEntity {
        // The payment onboarding flags walk the nested stripe and iyzico data with safe calls, so
        // a missing provider, onboarding block or finished value each yields false; for example,
        // stripe data present without onboarding gives false.
        return UserDataEntity(
            id = item.id ?: "",
            firstName = item.firstName  ?: "",
            lastName = item.lastName ?: "",
            city = item.city ?: "",
            district = item.district ?: "",
            address = item.address ?: "",
            phone = phoneMapper.map(item.phone ?: PhoneModel()),
            email = item.email ?: "",
            gender = item.gender?.let { genderMapper.toEntity(it) } ?: GenderEntity.Guest,
            role = item.role?.let { userRoleMapper.toEntity(it) } ?: UserRoleEntity.Guest,
            avatarUrl = item.avatarUrl ?: "",
            isBanned = item.isBanned ?: false,
            isDeleted = item.isDeleted ?: false,
            birthday = item.birthday ?: "",
            socialLinks = item.socialLinks?.let { socialLinksMapper.toDomain(it) } ?: SocialLinksEntity(),
            verifications = authVerificationMapper.map(
                item.verifications ?: AuthVerificationModel()
            ),
            stripeOnboardingIsFinished = item.stripe?.onboarding?.finished ?: false,
            iyzicoOnboardingIsFinished = item.iyzico?.onboarding?.finished ?: false
        )
    }
}
