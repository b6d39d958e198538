/*
 * Maps a user-avatar model to its entity by passing its avatars through AvatarMapper.
 */
package app.avatar.map

import app.result2.Mapper
import avatar2.DefaultAvatarModel
import avatar2.UserAvatarModel
import avatar3.UserAvatarEntity

class AvatarResponseMapper(
    private val defaultAvatarMapper: AvatarMapper
) : Mapper<UserAvatarModel, UserAvatarEntity> {
    /**
     * A null avatars value is replaced by DefaultAvatarModel() with its default arguments, so
     * AvatarMapper always gets a non-null model.
     */
    override fun map(item: UserAvatarModel): UserAvatarEntity = UserAvatarEntity(
        defaultAvatarMapper.map(item.avatars ?: DefaultAvatarModel())
    )
}
