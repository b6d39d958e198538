/*
 * Converts one notification entity into a UI NotificationItem. Name, type and message text go
 * through the injected mappers. Id, message values, read flag and referrerTo pass through
 * unchanged, and the creation time becomes a formatted string. The result depends only on the
 * entity and those three mappers, so there is no shared state between calls.
 */
package app.notification2

import app.notification3.NotificationText
import app.phone.PhoneMapper
import app.result2.Mapper
import mapping.mapWith
import notifications.item.NotificationItem
import notification2.NotificationItemEntity
import org.threeten.bp.format.DateTimeParseException
import java.text.SimpleDateFormat

class NotificationEntityMapper(
    val notificationTypeMapper: NotificationTypeMapper,
    val notificationNameMapper: NotificationNameMapper,
    val translatableMapper: PhoneMapper,
) : Mapper<NotificationItemEntity, NotificationItem> {

    /**
     * detailsButtonIsAvailable is true exactly when referrerTo is non-empty; the date falls back to an empty string
     * on a parse error.
     */
    override fun map(item: NotificationItemEntity): NotificationItem =
        NotificationItem(
            id = item.id,
            name = item.name.mapWith(notificationNameMapper),
            type = item.type.mapWith(notificationTypeMapper),
            message = NotificationText(
                translatableText = item.message.text.mapWith(translatableMapper),
                values = item.message.values,
            ),
            createdAt = try {
                // A new SimpleDateFormat is built on each call and uses the default locale and
                // time zone. It gives a two-digit day and month, a four-digit year and a 24-hour
                // time.
                SimpleDateFormat("dd.MM.yyyy HH:mm").format(item.createdAt)
            } catch (e: DateTimeParseException) {
                ""
            },
            isRead = item.isRead,
            referrerTo = item.referrerTo,
            detailsButtonIsAvailable = item.referrerTo.isNotEmpty()
        )
}
