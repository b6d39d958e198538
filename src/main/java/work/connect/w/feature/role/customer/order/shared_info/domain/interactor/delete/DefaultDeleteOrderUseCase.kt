/*
 * Deletes an order by its id and returns the repository's DeleteOrderEntity, imported under the
 * DeleteOrderResponse alias, as a Result2.
 */
package work.connect.w.feature.role.customer.order.shared_info.domain.interactor.delete

import app.order.repository.DeleteOrderRepository
import app.result2.Result2
import app.result2.foldResult
import app.order4.DeleteOrderEntity as DeleteOrderResponse
import deleteorder.DeleteOrderUseCase

class DefaultDeleteOrderUseCase(
    private val repository: DeleteOrderRepository
) : DeleteOrderUseCase {

    /**
     * An exception thrown by the repository becomes the failure side of the Result2 through
     * foldResult.
     */
    override suspend fun deleteOrderById(orderId: String): Result2<DeleteOrderResponse> =
        runCatching { repository.deleteOrderById(orderId) }.foldResult()
}
