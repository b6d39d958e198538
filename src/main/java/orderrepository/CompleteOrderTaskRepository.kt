package orderrepository

import app.specialist.model.TaskEntity

/**
 * Marks an order task complete; returns the updated task.
 */
interface CompleteOrderTaskRepository {
    /**
     * Takes orderId first, then taskId, both as plain strings.
     */
    suspend fun completeOrderTask(orderId: String, taskId: String): TaskEntity
}
