package app.chatdomain

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Marks the order task complete and returns the updated task.
 */
interface ChatMemberRepository {
    suspend fun completeOrderTask(orderId: String, taskId: String): Result2<TaskEntity>
}
