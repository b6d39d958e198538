/*
 * One notification with its recipient, read state, typed name and kind, translatable message and
 * the target it refers to; createdAt is a Date, while updatedAt stays a raw string.
 */
package notification2

import java.util.Date
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationTypeEntity

data class NotificationItemEntity(
    val id: String,
    val name: NotificationNameEntity,
    val recipientId: String,
    val isRead: Boolean,
    val type: NotificationTypeEntity,
    val message: NotificationTextEntity,
    val createdAt: Date,
    val updatedAt: String,
    val referrerTo: String
)
