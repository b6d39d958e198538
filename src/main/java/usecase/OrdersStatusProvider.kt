package usecase

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Cancels an order task; returns the updated task.
 */
interface OrdersStatusProvider {
    /**
     * Both the task id and its order id are needed; the result is the task after cancellation.
     */
    suspend fun cancelOrderTask(taskId: String, orderId: String): Result2<TaskEntity>
}
