package app.mapping2

import app.entity.UserDataEntity
import app.result2.Converter
import app.result2.Mapper
import guest.GuestInfo

class UserProfileMapper : Mapper<UserDataEntity, GuestInfo>, Converter<GuestInfo, UserDataEntity> {

    override fun map(item: UserDataEntity): GuestInfo =
        GuestInfo(
            firstName = item.firstName,
            lastName = item.lastName,
            email = item.email,
            phone = item.phone,
            avatarUrl = item.avatarUrl,
        )

    /**
     * Converting back drops the id, which is always empty here, so the result cannot be matched to
     * an existing stored user.
     */
    override fun convert(item: GuestInfo): UserDataEntity =
        UserDataEntity(
            id = "",
            firstName = item.firstName,
            lastName = item.lastName,
            email = item.email,
            phone = item.phone,
            avatarUrl = item.avatarUrl,
        )
}
