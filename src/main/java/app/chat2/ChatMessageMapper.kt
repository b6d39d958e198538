package app.chat2

import app.chat.entity.MessageEntity
import app.chat3.MessageModel
import app.result2.Mapper
import extensions.map
import java.util.Date
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import work.connect.w.feature.common.chats.common.data.model.MessageTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity

class ChatMessageMapper(
    private val operationModelMapper: OperationMapper,
    private val messageTypeModelMapper: MessageTypeModelMapper,
) : Mapper<Pair<MessageFromEntity, MessageModel>, MessageEntity> {
    /**
     * Missing string fields become empty strings, a missing image gives a null imageUrl, and a
     * missing message type is treated as TEXT.
     */
    override fun map(item: Pair<MessageFromEntity, MessageModel>): MessageEntity {
        val (messageFrom, message) = item
        return MessageEntity(
            id = message.id.orEmpty(),
            readBy = message.readBy.orEmpty(),
            chatId = message.chatId.orEmpty(),
            text = message.text.orEmpty(),
            imageUrl = message.image?.url,
            createdBy = message.createdBy.orEmpty(),
            createdAt = try {
                // The literal 'Z' is matched as text, not as an offset, so the zone comes from
                // withZone and the value is always read as GMT.
                val patternYMDTH = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                val formatter = DateTimeFormatter
                    .ofPattern(patternYMDTH)
                    .withZone(ZoneId.of("GMT"))
                // A blank or malformed createdAt, e.g. "2024-01-01" without time, makes parsing
                // throw; the catch turns that into null, which falls back to the current time.
                Date(formatter.parse(message.createdAt.orEmpty(), ZonedDateTime.FROM).withZoneSameInstant(ZoneId.of("GMT")).toInstant().toEpochMilli())
            } catch (e: Exception) {
                null
            } ?: Date(),
            messageFrom = messageFrom,
            false,
            messageType = (message.messageType ?: MessageTypeModel.TEXT).map(messageTypeModelMapper),
            operation = message.operation?.map(operationModelMapper),
        )
    }
}
