/*
 * Converts a stored operation-history record into the OperationHistory model shown in chat. The
 * text key passes through the injected PhoneMapper while its values are copied as they are.
 * createdAt, an ISO instant string, becomes a day.month.year date in the device's time zone. An
 * empty or unparsable createdAt gives an empty string instead of throwing.
 */
package chat.mapper2

import app.chat.model.OperationHistoryEntity
import app.cooperation.OperationHistory
import app.notification3.NotificationText
import app.phone.PhoneMapper
import app.result2.Mapper
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class ChatEntityMapper(
    private val translatableMapper: PhoneMapper
) : Mapper<OperationHistoryEntity, OperationHistory> {

    override fun map(item: OperationHistoryEntity): OperationHistory {
        // price is the first text value, or empty when there are no values.
        return OperationHistory(
            text = NotificationText(
                translatableText = translatableMapper.map(item.text.text),
                values = item.text.values
            ),
            createdAt = if (item.createdAt.isEmpty()) {
                ""
            } else {
                try {
                    val instant = Instant.parse(item.createdAt)
                    // Because the conversion goes through the system zone, an instant near
                    // midnight UTC can show a different day on devices in other zones.
                    val localDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDateTime()
                    DateTimeFormatter.ofPattern("dd.MM.yyyy").format(localDateTime)
                } catch (exception: DateTimeParseException) {
                    ""
                }
            },
            price = item.text.values.firstOrNull() ?: ""
        )
    }
}
