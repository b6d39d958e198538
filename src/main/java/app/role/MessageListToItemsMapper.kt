/*
 * Flattens a conversation into display items, giving each message a group flag and inserting date
 * indicators between days.
 */
package app.role

import app.chat.entity.MessageEntity
import app.chat.ui.MessageListItem
import app.result2.Mapper
import java.text.SimpleDateFormat
import java.util.Date
import org.threeten.bp.format.DateTimeParseException

class MessageListToItemsMapper(
    private val mapper: MessageEntityToMessageMapper,
) : Mapper<List<MessageEntity>, List<MessageListItem>> {

    override fun map(item: List<MessageEntity>): List<MessageListItem> {
        val items = mutableListOf<MessageListItem>()
        // With authors x, x, y, index 0 is false because the next author is also x, index 1 is
        // true and index 2 is true as the last. The flag therefore marks the last message of each
        // same-author run. An empty list yields no items.
        item.forEachIndexed { index, messageEntity ->
            // Set for a single or last message, or when the next message has another author
            val isFirstMessageInGroup = index == 0 && item.size == 1 || index == item.lastIndex ||
                index != 0 && index + 1 < item.size && messageEntity.createdBy != item[index + 1].createdBy ||
                index == 0 && messageEntity.createdBy != item[index + 1].createdBy
            items.add(mapper.map(Pair(messageEntity, isFirstMessageInGroup)))
            // An indicator follows the last message and any message whose d MMMM day differs from
            // the next one's. For days 3 May, 3 May, 4 May, indicators come after the second and
            // third messages.
            if (index == item.lastIndex) {
                messageEntity.createdAt?.let { createdAt ->
                    items.add(MessageListItem.DateIndicator(createdAt.formatDate()))
                }
            } else {
                messageEntity.createdAt?.let { createdAt ->
                    if (createdAt.formatDate() != item[index + 1].createdAt?.formatDate()) {
                        items.add(MessageListItem.DateIndicator(createdAt.formatDate()))
                    }
                }
            }
        }
        return items
    }

    private fun Date.formatDate() = try {
        SimpleDateFormat("d MMMM").format(this)
    } catch (exception: DateTimeParseException) {
        ""
    }
}
