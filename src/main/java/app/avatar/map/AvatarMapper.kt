/*
 * Maps a default-avatar model to its entity, turning a null female or male list into an empty
 * list.
 */
package app.avatar.map

import app.result2.Mapper
import avatar2.DefaultAvatarModel
import avatar3.DefaultAvatarEntity

class AvatarMapper : Mapper<DefaultAvatarModel, DefaultAvatarEntity> {
    override fun map(item: DefaultAvatarModel): DefaultAvatarEntity = DefaultAvatarEntity(
        female = item.female ?: emptyList(),
        male = item.male ?: emptyList()
    )
}
