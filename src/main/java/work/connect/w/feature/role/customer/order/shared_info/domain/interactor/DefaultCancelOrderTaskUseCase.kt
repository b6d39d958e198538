/*
 * Cancels one task of an order through the cancel repository and returns the updated task as a
 * Result2, with any exception folded in by runCatching and foldResult.
 */
package work.connect.w.feature.role.customer.order.shared_info.domain.interactor

import repository.CancelOrderTaskRepository
import app.specialist.model.TaskEntity
import app.result2.Result2
import app.result2.foldResult
import usecase.OrdersStatusProvider

class DefaultCancelOrderTaskUseCase(
    private val cancelOrderTaskRepository: CancelOrderTaskRepository
) : OrdersStatusProvider {
    /**
     * The repository receives orderId first and taskId second, the reverse of this method's
     * parameter order.
     */
    override suspend fun cancelOrderTask(
        taskId: String,
        orderId: String
    ): Result2<TaskEntity> = runCatching { cancelOrderTaskRepository.cancelOrderTask(orderId, taskId) }
        .foldResult()
}
