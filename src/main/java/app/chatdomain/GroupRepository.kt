package app.chatdomain

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Looks up one group within the given chat.
 */
internal interface GroupRepository {
    suspend fun fetchGroup(chatId: String, groupId: String): Result2<TaskEntity>
}
