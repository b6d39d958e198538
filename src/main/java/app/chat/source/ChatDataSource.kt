package app.chat.source

import app.chat.entity.ChatItemEntity
import app.chat.entity.ChatUpdateEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ReadMessageEntity
import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity
import timer.history.MeldeVexEntity

/**
 * Each getter returns a Flow, so values arrive over time rather than once.
 */
interface ChatDataSource {
    fun getTitle(): Flow<String>

    fun getCustomer(): Flow<MeldeVexEntity>

    fun getDescription(): Flow<String>

    fun getSchedule(): Flow<ReadMessageEntity>

    fun getSubcategory(): Flow<ChatUpdateEntity>

    fun getClarification(): Flow<MessageEntity>

    fun getTaskList(): Flow<ChatItemEntity>

    /**
     * Attachments come as notification items, not as a list.
     */
    fun getAttachments(): Flow<NotificationItemEntity>
}
