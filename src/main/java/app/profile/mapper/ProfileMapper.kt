package app.profile.mapper

import app.chat.mapper.ChatItemMapper
import app.gender.mapper.GenderItemMapper
import app.registration.RegistrationRequest as ProfileEntity
import profile.ProfileData
import app.result2.Converter
import app.result2.Mapper
import work.connect.w.core.base.data.ImageVO

class ProfileMapper(
    private val genderItemMapper: GenderItemMapper,
    private val phoneEntityMapper: ChatItemMapper,
) : Mapper<ProfileEntity, ProfileData>,
    Converter<ProfileData, ProfileEntity> {

    override fun map(
        item: ProfileEntity
    ): ProfileData = toDomain(item)

    fun toDomain(
        entity: ProfileEntity
    ): ProfileData = ProfileData(
        firstName = entity.firstName,
        lastName = entity.lastName,
        address = entity.address,
        email = entity.email,
        city = entity.city,
        district = entity.district,
        phone = phoneEntityMapper.toData(
            entity.phone
        ),
        birthday = entity.birthday,
        gender = genderItemMapper.toDomain(
            entity.gender
        ),
        createPassword = entity.password,
        confirmPassword = entity.confirmPassword
    )

    override fun convert(
        from: ProfileData
    ): ProfileEntity = ProfileEntity(
        firstName = from.firstName,
        lastName = from.lastName,
        birthday = from.birthday,
        gender = genderItemMapper.toData(
            from.gender
        ),
        phone = phoneEntityMapper.toDomain(
            from.phone
        ),
        email = from.email,
        address = from.address,
        city = from.city,
        district = from.district,
        avatar = ImageVO.Url(""),
        password = from.createPassword,
        confirmPassword = from.confirmPassword
    )
}
