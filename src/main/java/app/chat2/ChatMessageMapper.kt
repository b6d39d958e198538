/*
 * Builds a MessageEntity from a pair of sender entity and raw MessageModel, turning missing text
 * fields into empty strings and keeping the image URL nullable. The creation time is parsed from a
 * GMT timestamp string, and the current time is used when parsing fails. A missing message type
 * counts as TEXT before messageTypeMapper runs, and operationMapper is used only when an operation
 * is present.
 */
package app.chat2

import app.chat.entity.MessageEntity
import app.chat3.MessageModel
import app.result2.Mapper
import mapping.mapWith
import java.util.Date
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import work.connect.w.feature.common.chats.common.data.model.MessageTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity

class ChatMessageMapper(
    private val operationMapper: OperationMapper,
    private val messageTypeMapper: MessageTypeMapper,
) : Mapper<Pair<MessageFromEntity, MessageModel>, MessageEntity> {
    override fun map(item: Pair<MessageFromEntity, MessageModel>): MessageEntity {
        val (messageFrom, message) = item
        return MessageEntity(
            id = message.getId().orEmpty(),
            readBy = message.getReadBy().orEmpty(),
            chatId = message.getChatId().orEmpty(),
            text = message.getText().orEmpty(),
            image = message.getImage()?.getUrl(),
            createdBy = message.getCreatedBy().orEmpty(),
            createdAt = try {
                // The pattern needs a literal T, exactly three fraction digits and a literal Z, so
                // a timestamp without milliseconds or with an offset fails to parse.
                val patternYMDTH = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                val formatter = DateTimeFormatter
                    .ofPattern(patternYMDTH)
                    .withZone(ZoneId.of("GMT"))
                // Both the formatter and the result use the GMT zone, so the epoch milliseconds
                // keep the instant written in the string; a null createdAt becomes an empty string
                // and throws.
                Date(formatter.parse(message.getCreatedAt().orEmpty(), ZonedDateTime.FROM).withZoneSameInstant(ZoneId.of("GMT")).toInstant().toEpochMilli())
            } catch (e: Exception) {
                // Any parse error yields null here, and the elvis operator below swaps in Date(),
                // the moment of mapping.
                null
            } ?: Date(),
            messageFrom = messageFrom,
            false,
            messageType = (message.getMessageType() ?: MessageTypeModel.TEXT).mapWith(messageTypeMapper),
            operation = message.getOperation()?.mapWith(operationMapper),
        )
    }
}
