/*
 * Turns one message entity into the list item the chat shows: an image, an operation or a text
 * message. The entity comes paired with a flag for its place in an author group.
 * MessageListToItemsMapper supplies that flag while it walks the whole conversation.
 */
package app.role

import app.chat.entity.MessageEntity
import app.chat.ui.MessageListItem
import app.chat.ui.RemoteImageMessage
import app.chat.ui.RemoteTextMessage
import app.result2.Mapper
import mapping.mapItem
import java.text.SimpleDateFormat
import java.util.Date
import org.threeten.bp.format.DateTimeParseException
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity
import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

class MessageEntityToMessageMapper(
    private val operationEntityMapper: OperationEntityMapper,
) : Mapper<Pair<MessageEntity, Boolean>, MessageListItem> {

    /**
     * Branch order sets priority. A non-null image wins even over an operation. An operation item
     * needs both the Operation type and a non-null operation. Everything else becomes text, with
     * null text shown as an empty string. A missing createdAt gives an empty time. The operation
     * item carries no group flag or chat id.
     */
    override fun map(item: Pair<MessageEntity, Boolean>): MessageListItem {
        val messageFrom = when (item.first.messageFrom) {
            MessageFromEntity.Me -> MessageFrom.Me
            MessageFromEntity.Interlocutor -> MessageFrom.Interlocutor
        }
        val image = item.first.image
        return if (image != null)
            RemoteImageMessage(
                id = item.first.id,
                chatId = item.first.chatId,
                imageVO = ImageVO.Url(image),
                createdBy = item.first.createdBy,
                createdAt = item.first.createdAt?.formatTime() ?: "",
                isFirstInGroupMessage = item.second,
                messageFrom = messageFrom,
                isRead = item.first.isRead,
            )
        else if (item.first.messageType == MessageTypeEntity.Operation && item.first.operation != null) {
            MessageListItem.OperationMessage(
                messageFrom = messageFrom,
                createdAt = item.first.createdAt?.formatTime() ?: "",
                id = item.first.id,
                operation = item.first.operation!!.mapItem(operationEntityMapper),
            )
        } else RemoteTextMessage(
            id = item.first.id,
            chatId = item.first.chatId,
            text = item.first.text ?: "",
            createdBy = item.first.createdBy,
            createdAt = item.first.createdAt?.formatTime() ?: "",
            isFirstInGroupMessage = item.second,
            messageFrom = messageFrom,
            isRead = item.first.isRead,
        )
    }

    /**
     * Formats with the pattern HH:mm in the default locale and time zone, so five past two in the
     * afternoon becomes 14:05.
     */
    private fun Date.formatTime() = try {
        SimpleDateFormat("HH:mm").format(this)
    } catch (exception: DateTimeParseException) {
        ""
    }
}
