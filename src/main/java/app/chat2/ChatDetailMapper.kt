/*
 * Builds the domain chat update from a socket update and the viewing user's id. Participants are
 * mapped first so the viewer can be looked up among them, and then MessageMapper labels the
 * update's single message as the user's or the interlocutor's. Operation history goes through the
 * same MessageMapper's operationMapper.
 */
package app.chat2

import app.chat.entity.ChatUpdateEntity
import app.chat3.ChatUpdateModel
import app.chat3.MessageModel
import app.result2.Mapper
import java.util.Date

/**
 * A chat update from the socket, seen by the user with the paired id.
 */
class ChatDetailMapper(
    private val messageMapper: MessageMapper,
    private val participantMapper: ParticipantMapper,
) : Mapper<Pair<String, ChatUpdateModel>, ChatUpdateEntity> {

    /**
     * The single message is wrapped in a one-element list, and first() takes the one result back
     * out. A missing message becomes an empty MessageModel, so the list is never empty.
     */
    override fun map(from: Pair<String, ChatUpdateModel>): ChatUpdateEntity {
        val (userId, update) = from
        val participants = participantMapper.map(update.getParticipants().orEmpty())
        // This is null when the user is not among the participants; MessageMapper discards this
        // slot in any case.
        val currentParticipant = participants.firstOrNull { it.id == userId }
        // An updatedAt that is missing or not ISO-8601 falls back to Date(), the moment of
        // mapping.
        return ChatUpdateEntity(
            id = update.getId().orEmpty(),
            createdBy = update.getCreatedBy().orEmpty(),
            messages = messageMapper.map(
                listOf(Triple(currentParticipant, userId, update.getMessages() ?: MessageModel()))
            ).first(),
            operationsHistory = update.getOperationsHistory().orEmpty().map(messageMapper.operationMapper::map),
            participants = participants,
            taskId = update.getTaskId().orEmpty(),
            unreadMessages = update.getUnreadMessages(),
            updatedAt = parseDate(update.getUpdatedAt()) ?: Date(),
        )
    }
}
