/*
 * Deletes an order through the Ktor client by sending DELETE to its path. The response body is
 * read as the imported service-deletion model and mapped with DeleteOrderMapper into the delete
 * result type.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import mapper.DeleteOrderMapper
import specialist.services.DeleteServiceModel as DeleteOrderModel
import mapping.mapTo
import app.order.repository.DeleteOrderRepository
import app.order4.DeleteOrderEntity as DeleteOrderResult

class DefaultDeleteOrderRepository(
    private val mapper: DeleteOrderMapper,
    private val ktorClient: HttpClient,
) : DeleteOrderRepository {
    /**
     * orderId is inserted into the path unencoded. Request or decoding failures are not caught
     * here.
     */
    override suspend fun deleteOrderById(orderId: String): DeleteOrderResult {
        return ktorClient.delete<DeleteOrderModel>(
            path = "/order/${orderId}"
        ).mapTo(mapper)
    }
}
