package app.chatdomain

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Looks up one member within the given chat.
 */
internal interface ChatMemberRepository {
    suspend fun fetchMember(chatId: String, memberId: String): Result2<TaskEntity>
}
