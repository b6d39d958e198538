package orderrepository

import app.specialist.model.TaskEntity

/**
 * Confirms the start of work on an order task; returns the updated task.
 */
interface ConfirmStartWorkRepository {
    /**
     * Takes orderId first, then taskId, like completeOrderTask.
     */
    suspend fun confirmStartOfWork(orderId: String, taskId: String): TaskEntity
}
