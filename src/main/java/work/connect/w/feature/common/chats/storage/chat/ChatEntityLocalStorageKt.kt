package work.connect.w.feature.common.chats.storage.chat

import app.chat.entity.ChatItemEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import app.chat.mapper2.ChatTypeMapper
import mapping.mapWith
import app.chat.model3.ChatStorageModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.Date
import chatstorage.ParticipantsStorage
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.chats.storage.participant.ParticipantEntityLocalStorage

/**
 * Builds a chat list item from a stored chat, looking up its interlocutor by id and its latest
 * message. Requires participantsStorage to be a ParticipantEntityLocalStorage, or the cast throws.
 */
suspend fun ChatStorageModel.mapToChatItemEntity(
    participantsStorage: ParticipantsStorage,
    messageStorage: BaseMessageStorage,
    chatTypeModelMapper: ChatTypeMapper,
): ChatItemEntity {
    // If either lookup fails, the other is cancelled and the error propagates.
    return coroutineScope {
        // Both lookups run concurrently and awaitAll keeps list order, so the first result is the
        // participant and the second the message. Either may be null.
        val (participant, messages) = listOf(
            async {
                (participantsStorage as ParticipantEntityLocalStorage).get(interlocutorId ?: "")
            },
            async {
                // Latest message of the chat; messages without a date count as "now"
                messageStorage.messagesForChat(id).maxByOrNull { (it.createdAt ?: Date()).time }
            },
        )
            .awaitAll()

        ChatItemEntity(
            id = id,
            isDisabled = isDisabled,
            interlocutor = participant as ParticipantEntity?,
            createdBy = createdBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            lastMessageEntity = messages as MessageEntity?,
            type = type.mapWith(chatTypeModelMapper)
        )
    }
}
