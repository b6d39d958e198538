/*
 * Builds a NewUserDataModel from a CustomerProfile. Names, location, address, birthday and both
 * passwords are copied as they are, while gender goes through GenderEntityMapper.toModel and
 * social links through SocialLinksMapper.convert.
 */
package user.mapping

import gender.GenderEntityMapper
import app.result2.Mapper
import user2.NewUserDataModel
import profile.CustomerProfile

class UserDataMapper(
    private val socialLinksMapper: SocialLinksMapper,
    private val genderMapper: GenderEntityMapper
): Mapper<CustomerProfile, NewUserDataModel> {

    override fun map(item: CustomerProfile): NewUserDataModel {
        return NewUserDataModel(
            firstName = item.firstName,
            lastName = item.lastName,
            city = item.city,
            district = item.district,
            address = item.address,
            newPassword = item.newPassword,
            oldPassword = item.oldPassword,
            gender = genderMapper.toModel(item.gender),
            socialLinks = socialLinksMapper.convert(item.socialLinks),
            birthday = item.birthday,
        )
    }
}
