/*
 * Maps a participant entity to a chat participant, joining first and last name with a space and
 * taking the status from its online flag.
 */
package contacts

import app.chat.entity.ParticipantEntity
import app.chatstate.Participant
import app.gender.ui.toImageResource
import app.result2.Mapper
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

class UserItemMapper : Mapper<ParticipantEntity, Participant> {
    override fun map(item: ParticipantEntity): Participant = Participant(
        id = item.id,
        name = item.firstName + " " + item.lastName,
        avatar = if (item.avatar.isNullOrBlank()) {
            // A null or blank avatar URL falls back to the gender's image.
            item.gender.toImageResource()
        } else {
            ImageVO.Url(item.avatar)
        },
        status = if (item.isOnline) UserStatus.ONLINE else UserStatus.OFFLINE
    )
}
