/*
 * Maps chat messages between the storage model and the domain entity. The storage model keeps the
 * creation time as text and the sender as an integer flag, while the entity holds a parsed date
 * and a sender enum. Both directions use the same yyyy-MM-dd'T'HH:mm:ss pattern, so a date
 * survives a round trip only to whole seconds.
 */
package app.chat.mapper2

import app.chat.entity.MessageEntity
import app.chat.model3.MessageStorageModel
import app.result2.Converter
import app.result2.Mapper
import java.text.ParseException
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeParseException
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity

class MessageMapper : Mapper<MessageStorageModel, MessageEntity>,
    Converter<MessageEntity, MessageStorageModel> {

    override fun map(item: MessageStorageModel): MessageEntity {
        // Null or empty text gives a null date without trying to parse it.
        val parsedDate = if (item.createdAt.isNullOrEmpty()) {
            null
        } else {
            try {
                // A new formatter is made on each call. The pattern has no zone, so the default
                // time zone applies. parse may stop before the end of the text, so trailing
                // characters are ignored rather than rejected.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                simpleDateFormat.parse(item.createdAt)
            } catch (e: ParseException) {
                null
            }
        }



        // Any nonzero flag counts as the interlocutor, not only 1, and 0 means the current user.
        val from = when {
            item.messageFrom != 0 -> MessageFromEntity.Interlocutor
            else -> MessageFromEntity.Me
        }

        return MessageEntity(
            id = item.uid,
            readBy = item.readBy,
            chatId = item.chatId,
            createdBy = item.createdBy,
            createdAt = parsedDate,
            messageFrom = from,
            isRead = item.isRead,
            text = item.text,
            image = item.image,
            messageType = item.messageType,
            operation = item.operation
        )
    }

    override fun convert(item: MessageEntity): MessageStorageModel {
        val createdAt = try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // A null date is stored as an empty string, which map reads back as null.
            item.createdAt?.let { simpleDateFormat.format(it) } ?: ""
        } catch (e: DateTimeParseException) {
            ""
        }

        // Me is written as 0 and Interlocutor as 1, which matches the nonzero test in map.
        val from = when (item.messageFrom) {
            MessageFromEntity.Me -> 0
            MessageFromEntity.Interlocutor -> 1
        }

        return MessageStorageModel(
            uid = item.id,
            readBy = item.readBy,
            chatId = item.chatId,
            createdBy = item.createdBy,
            createdAt = createdAt,
            messageFrom = from,
            isRead = item.isRead,
            text = item.text,
            image = item.image,
            messageType = item.messageType,
            operation = item.operation
        )
    }

}
