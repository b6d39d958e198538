/*
 * Exposes chat events as separate flows: users coming online or disconnecting, read receipts, chat
 * updates, new messages and new chats, notifications and MeldeVex items. Each stream is collected
 * on its own, and the online and disconnect flows may emit null.
 */
package app.chat.source

import app.chat.entity.ChatItemEntity
import app.chat.entity.ChatUpdateEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ReadMessageEntity
import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity
import timer.history.MeldeVexEntity

interface ChatDataSource {
    val userOnline: Flow<String?>

    val meldeVex: Flow<MeldeVexEntity>

    val userDisconnected: Flow<String?>

    val messagesWereRead: Flow<ReadMessageEntity>

    val chatUpdate: Flow<ChatUpdateEntity>

    val receiveMessage: Flow<MessageEntity>

    val createChat: Flow<ChatItemEntity>

    val receiveNotification: Flow<NotificationItemEntity>
}
