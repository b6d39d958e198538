package repository

import app.specialist.model.TaskEntity

/**
 * Cancels one task of an order on the server and returns the task as it stands afterwards.
 */
interface CancelOrderTaskRepository {
    /**
     * The task is picked by the specialist's id, not by a task id.
     */
    suspend fun cancelOrderTask(orderId: String, specialistId: String): TaskEntity
}
