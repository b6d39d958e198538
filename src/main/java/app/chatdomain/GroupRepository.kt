package app.chatdomain

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Confirms the start of work on the order task and returns the updated task.
 */
interface GroupRepository {
    suspend fun confirmStartOfWork(orderId: String, taskId: String): Result2<TaskEntity>
}
