/*
 * Loads the task a given specialist holds on an order and returns it as a Result2, with any
 * exception from the repository folded in by foldResult.
 */
package work.connect.w.feature.role.customer.order.shared_info.domain.interactor

import repository.GetOrderTaskRepository
import app.specialist.model.TaskEntity
import app.result2.Result2
import app.result2.foldResult
import usecase.GetOrderTaskUseCase

class DefaultGetOrderTaskUseCase(
    private val getOrderTaskRepository: GetOrderTaskRepository
) : GetOrderTaskUseCase {
    /**
     * Both ids are passed unchecked in the same order, so empty strings reach the repository as
     * they are.
     */
    override suspend fun getOrderTask(
        orderId: String,
        specialistId: String
    ): Result2<TaskEntity> = runCatching { getOrderTaskRepository.getOrderTask(orderId, specialistId) }
        .foldResult()
}
