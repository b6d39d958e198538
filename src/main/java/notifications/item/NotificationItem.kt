/*
 * Holds one notification as a list row: identity, name, type, text, creation time, target
 * reference, read state, and whether a details button shows.
 */
package notifications.item

import app.notification3.NotificationText
import work.connect.w.feature.common.notifications.notifications.info.ui.info.data.NotificationName
import work.connect.w.feature.common.notifications.notifications.info.ui.info.data.NotificationType

data class NotificationItem(
    val id: String,
    val name: NotificationName,
    val type: NotificationType,
    val message: NotificationText,
    val createdAt: String,
    val referrerTo: String,
    val isRead: Boolean,
    val detailsButtonIsAvailable: Boolean,
)
