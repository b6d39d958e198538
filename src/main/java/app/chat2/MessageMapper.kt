package app.chat2

import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import app.chat3.MessageModel
import app.result2.Mapper
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity

/**
 * Messages of a fetched chat. Each comes with the current participant and user id: a message
 * created by that user id is the user's own, any other is the interlocutor's.
 */
class MessageMapper(
    val operationMapper: OperationMapper,
    private val messageTypeMapper: MessageTypeMapper,
) : Mapper<List<Triple<ParticipantEntity?, String, MessageModel>>, List<MessageEntity>> {

    private val chatMessageMapper = ChatMessageMapper(operationMapper, messageTypeMapper)

    override fun map(from: List<Triple<ParticipantEntity?, String, MessageModel>>): List<MessageEntity> =
        from.map { (_, userId, message) ->
            val messageFrom =
                if (message.getCreatedBy() == userId) MessageFromEntity.Me else MessageFromEntity.Interlocutor
            chatMessageMapper.map(messageFrom to message)
        }
}
