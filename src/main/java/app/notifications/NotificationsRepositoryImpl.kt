/*
 * Implements NotificationsSource by returning the wrapped SessionProvider's observeSession flow,
 * with no mapping or filtering.
 */
package app.notifications

import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity
import sources.SessionProvider

internal class NotificationsRepositoryImpl(private val receiveNotificationsRepository: SessionProvider) :
    NotificationsSource {
    override fun getNotifications(): Flow<NotificationItemEntity> {
        return receiveNotificationsRepository.observeSession()
    }
}
