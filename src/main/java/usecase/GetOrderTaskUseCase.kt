package usecase

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * One task of an order, with a failure as a Result2 instead of a thrown exception.
 */
interface GetOrderTaskUseCase {
    /**
     * The task is found by the order and its specialist, not by a task id.
     */
    suspend fun getOrderTask(orderId: String, specialistId: String): Result2<TaskEntity>
}
