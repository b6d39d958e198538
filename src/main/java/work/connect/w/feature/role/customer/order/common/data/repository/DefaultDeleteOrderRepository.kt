package work.connect.w.feature.role.customer.order.common.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import mapper.DeleteOrderMapper
import mapper.DeleteOrderModel
import mapping.mapModel
import repositories.DeleteOrderRepository
import results.DeleteOrderResult

class DefaultDeleteOrderRepository(
    private val mapper: DeleteOrderMapper,
    private val ktorClient: HttpClient,
) : DeleteOrderRepository {
    override suspend fun deleteOrderById(orderId: String): DeleteOrderResult {
        // Sends DELETE for one order, with the id inserted into the path as given.
        return ktorClient.delete<DeleteOrderModel>(
            path = "/order/${orderId}"
        ).mapModel(mapper)
    }
}
