package app.profile.mapper

import app.chat.mapper.ChatItemMapper
import app.gender.mapper.GenderItemMapper
import app.profile.data.ProfileEntity
import app.profile.domain.ProfileData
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
        city = entity.city,
        bio = entity.bio,
        email = entity.email,
        street = entity.street,
        phone = phoneEntityMapper.toData(
            entity.phone
        ),
        middleName = entity.middleName,
        zip = entity.zip,
        country = entity.country,
        gender = genderItemMapper.toDomain(
            entity.gender
        )
    )

    override fun convert(
        from: ProfileData
    ): ProfileEntity = ProfileEntity(
        firstName = from.firstName,
        lastName = from.lastName,
        city = from.city,
        gender = genderItemMapper.toData(
            from.gender
        ),
        phone = phoneEntityMapper.toDomain(
            from.phone
        ),
        email = from.email,
        country = from.country,
        middleName = from.middleName,
        bio = from.bio,
        imageItem = ImageVO.Url(""),
        street = from.street,
        zip = from.zip
    )
}
