package repository

import app.specialist.model.TaskEntity

/**
 * Loads one task of an order by the order's and the task's ids.
 */
interface GetOrderTaskRepository {
    /**
     * Both ids are needed because a task is looked up within its order.
     */
    suspend fun getOrderTask(orderId: String, taskId: String): TaskEntity
}
