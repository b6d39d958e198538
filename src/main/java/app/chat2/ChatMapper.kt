package app.chat2

import app.chat.entity.ChatItemEntity
import app.chat3.ChatItemModel
import app.result2.Mapper
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeParseException
import work.connect.w.feature.common.chats.common.data.model.ChatTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity

/**
 * A chat of the chats list, seen by the user with the paired id: the interlocutor is the first
 * other participant, the last message is the chat's messages field.
 */
class ChatMapper(
    private val participantMapper: ParticipantMapper,
    private val messageMapper: MessageMapper,
) : Mapper<Pair<String, ChatItemModel>, ChatItemEntity> {

    override fun map(from: Pair<String, ChatItemModel>): ChatItemEntity {
        val (userId, chat) = from
        val participants = participantMapper.map(chat.getParticipants().orEmpty())
        // Null when the user is not among the participants.
        val currentParticipant = participants.firstOrNull { it.id == userId }
        val lastMessage = chat.getMessages()
            ?.let { messageMapper.map(listOf(Triple(currentParticipant, userId, it))) }
            ?.firstOrNull()
        return ChatItemEntity(
            id = chat.getId().orEmpty(),
            isDisabled = chat.getIsDisabled() ?: false,
            interlocutor = participants.firstOrNull { it.id != userId },
            createdBy = chat.getCreatedBy().orEmpty(),
            createdAt = chat.getCreatedAt().orEmpty(),
            updatedAt = parseDate(chat.getUpdatedAt()),
            lastMessageEntity = lastMessage,
            type = when (chat.getType()) {
                ChatTypeModel.Support -> ChatTypeEntity.Support
                // A missing type counts as Cooperation.
                ChatTypeModel.Cooperation, null -> ChatTypeEntity.Cooperation
            },
        )
    }
}

/**
 * An ISO-8601 instant such as "2024-01-05T10:30:00.000Z"; null when missing or malformed.
 */
internal fun parseDate(value: String?): Date? = try {
    // "2024-01-05T10:30:00.000Z" gives 1704450600000 ms. Only DateTimeParseException becomes null;
    // any other exception still propagates.
    value?.let { Date(Instant.parse(it).toEpochMilli()) }
} catch (e: DateTimeParseException) {
    null
}
