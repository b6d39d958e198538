package app.avatar

import app.result2.Mapper
import avatar.DefaultAvatar
import avatar.UserAvatar
import avatar3.UserAvatarEntity

/**
 * Maps the avatar addresses loaded for both genders into the selector's rows of avatars.
 */
class AvatarWrapperMapper(
    private val avatarListMapper: AvatarListMapper,
) : Mapper<UserAvatarEntity, UserAvatar> {
    /**
     * The female and male lists are chunked separately, so a short last row of one gender never
     * takes avatars from the other.
     */
    override fun map(from: UserAvatarEntity): UserAvatar = UserAvatar(
        avatars = DefaultAvatar(
            female = avatarListMapper.map(from.avatars.female),
            male = avatarListMapper.map(from.avatars.male),
        )
    )
}
