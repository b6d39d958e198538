/*
 * Turns a message entity into a display message. The body becomes "Image" whenever an image is
 * attached. For proposed added time, the operation's first value is formatted as a duration. The
 * creation date is formatted one way for today and another way for other days.
 */
package app.chat.mapping

import android.text.format.DateUtils
import app.chat.entity.MessageEntity
import app.chat.model2.Message
import app.chat.model2.Operation
import app.locale.mapper.TranslatableText
import app.phone.PhoneMapper
import app.result2.Mapper
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeParseException
import work.connect.w.core.base.util.extenstions.formatDuration
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity

class ChatMessageMapper(
    val translatableEntityMapper: PhoneMapper
): Mapper<MessageEntity, Message> {
    override fun map(item: MessageEntity): Message {
        val operation = item.operation
        // When operation is null, the else branch runs, so operationText ends up as an empty
        // string.
        val operationText = if (operation?.actionType == ActionTypeEntity.AddTimeProposed) {
            // The first value is parsed as a number and formatted with the "%02d:%02d" pattern; an
            // absent text, map or value gives an empty string.
            operation?.text?.values?.firstOrNull()?.toLong()?.let { formatDuration(it, "%02d:%02d") } ?: ""
        } else {
            operation?.text?.values?.firstOrNull() ?: ""
        }
        return Message(
            id = item.id,
            message = if (item.image != null) "Image" else item.text ?: "",
            operation = Operation(
                text = translatableEntityMapper.map(operation?.text?.text),
                values = listOf(operationText)
            ),
            createdAt = try {
                // Messages from today show only the time
                if (item.createdAt == null) {
                    ""
                } else if (DateUtils.isToday(item.createdAt?.time ?: 0L)) {
                    SimpleDateFormat("HH:mm").format(item.createdAt)
                } else {
                    // Any other day shows the full day, month, year and 24-hour time.
                    SimpleDateFormat("dd.MM.yyyy HH:mm").format(item.createdAt)
                }
            } catch (e: DateTimeParseException) {
                ""
            }
        )
    }
}
