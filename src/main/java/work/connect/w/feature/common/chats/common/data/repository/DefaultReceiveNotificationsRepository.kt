/*
 * Serves the chat data source's incoming notifications as the SessionProvider session flow,
 * unchanged except that each item is printed to standard output as it passes.
 */
package work.connect.w.feature.common.chats.common.data.repository

import app.chat.source.ChatDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import notification2.NotificationItemEntity
import sources.SessionProvider

class DefaultReceiveNotificationsRepository(
    private val receiveEventSocket: ChatDataSource
) : SessionProvider {

    override fun observeSession(): Flow<NotificationItemEntity> =
        receiveEventSocket.receiveNotification.onEach {
            println("DefaultReceiveNotificationsRepository: value: ${it}")
        }


}
