package mapper

import app.entity.SocialLinksEntity
import app.gender.mapper.GenderItemMapper
import app.result2.Mapper
import app.user.model.NewUser
import profile.CustomerProfile

/**
 * The edited profile form as the update request carries it (id, avatar, e-mail and phone are sent
 * by their own requests).
 */
class NewUserMapper(
    private val genderItemMapper: GenderItemMapper = GenderItemMapper(),
) : Mapper<NewUser, CustomerProfile> {
    /**
     * A missing socialLinks, or a missing link inside it, is sent as an empty string. Gender goes
     * to its domain value through genderItemMapper.
     */
    override fun map(from: NewUser): CustomerProfile = CustomerProfile(
        firstName = from.firstName,
        lastName = from.lastName,
        city = from.city,
        district = from.district,
        address = from.address,
        newPassword = from.newPassword,
        oldPassword = from.oldPassword,
        gender = genderItemMapper.toDomain(from.gender),
        socialLinks = SocialLinksEntity(
            facebook = from.socialLinks?.facebook.orEmpty(),
            instagram = from.socialLinks?.instagram.orEmpty(),
        ),
        birthday = from.birthday,
    )
}
