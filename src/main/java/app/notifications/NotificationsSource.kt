/*
 * Supplies notifications as a Flow of NotificationItemEntity values.
 */
package app.notifications

import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity

interface NotificationsSource {
    fun getNotifications(): Flow<NotificationItemEntity>
}
