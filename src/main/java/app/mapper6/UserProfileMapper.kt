/*
 * Converts between the stored UserProfile and the domain UserDataEntity, using UserRoleMapper and
 * GenderMapper for the two enum fields. map accepts a null profile and substitutes empty strings,
 * false flags and Guest for anything missing. convert writes the fields back through the profile
 * builder. Phone number, dial code and ISO code are kept as flat fields in the stored profile and
 * are grouped into a PhoneEntity on the way in, then split again on the way out.
 */
package app.mapper6

import app.entity.SocialLinksEntity
import app.entity.UserDataEntity
import proto.UserProfile
import work.connect.w.data.store.user.gender
import work.connect.w.data.store.user.role
import work.connect.w.data.store.user.isStripeOnboardingIsFinished
import work.connect.w.data.store.user.isIyzicoOnboardingIsFinished
import work.connect.w.data.store.user.setGender
import work.connect.w.data.store.user.setRole
import app.result2.Converter
import app.result2.Mapper
import phone2.PhoneEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.data.store.user.GenderLocal
import work.connect.w.data.store.user.UserLocalRole

class UserProfileMapper(
    private val roleMapper: UserRoleMapper,
    private val genderMapper: GenderMapper,
) : Mapper<UserProfile?, UserDataEntity>, Converter<UserDataEntity, UserProfile> {

    /**
     * With a null profile, every string field is empty, every flag is false and both gender and
     * role become Guest. The result is an entity, never a null.
     */
    override fun map(item: UserProfile?): UserDataEntity = UserDataEntity(
        id = item?.id.orEmpty(),
        firstName = item?.firstName.orEmpty(),
        lastName = item?.lastName.orEmpty(),
        city = item?.city.orEmpty(),
        district = item?.district.orEmpty(),
        address = item?.address.orEmpty(),
        phone = PhoneEntity(
            number = item?.phone.orEmpty(),
            dialCode = item?.dialCode.orEmpty(),
            isoCode = item?.isoCode.orEmpty()
        ),
        email = item?.email.orEmpty(),
        gender = item?.gender?.let(genderMapper::map)
            ?: GenderEntity.Guest,
        role = item?.role?.let(roleMapper::map) ?: UserRoleEntity.Guest,
        avatarUrl = item?.avatarUrl.orEmpty(),
        isBanned = item?.isBanned ?: false,
        // user_profile.proto keeps no deleted flag.
        isDeleted = false,
        stripeOnboardingIsFinished = item?.isStripeOnboardingIsFinished ?: false,
        iyzicoOnboardingIsFinished = item?.isIyzicoOnboardingIsFinished ?: false,
        socialLinks = SocialLinksEntity(
            facebook = item?.facebookLink.orEmpty(),
            instagram = item?.instagramLink.orEmpty()
        ),
        birthday = item?.birthday.orEmpty()
    )

    /**
     * isBanned and isDeleted have no setter here, so neither is carried into the stored profile. A
     * profile built here and mapped back keeps only what the builder holds for those two fields.
     */
    override fun convert(item: UserDataEntity): UserProfile = UserProfile.newBuilder()
        .setId(item.id)
        .setFirstName(item.firstName)
        .setLastName(item.lastName)
        .setCity(item.city)
        .setDistrict(item.district)
        .setAddress(item.address)
        .setPhone(item.phone.number)
        .setDialCode(item.phone.dialCode)
        .setIsoCode(item.phone.isoCode)
        .setEmail(item.email)
        .setAvatarUrl(item.avatarUrl)
        .setRole(roleMapper.convert(item.role))
        .setGender(genderMapper.convert(item.gender))
        .setBirthday(item.birthday)
        .setStripeOnboardingIsFinished(item.stripeOnboardingIsFinished)
        .setIyzicoOnboardingIsFinished(item.iyzicoOnboardingIsFinished)
        .setInstagramLink(item.socialLinks.instagram)
        .setFacebookLink(item.socialLinks.facebook)
        .build()
}
