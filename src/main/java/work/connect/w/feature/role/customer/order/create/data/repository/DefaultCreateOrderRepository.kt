/*
 * Creates an order by posting the mapped request params to the order path with the injected Ktor
 * client, then converting the returned result model with the item mapper into a created order.
 */
package work.connect.w.feature.role.customer.order.create.data.repository

import app.action.CreateOrderRepository
import app.order4.CreateOrderParams
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import mapping.mapTo
import app.order.CreatedOrder
import app.order.data.OrderRequestMapper
import order.ResultOrderModel
import app.payment.mapper.ItemMapper

class DefaultCreateOrderRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: OrderRequestMapper,
    private val resultMapper: ItemMapper
) : CreateOrderRepository {

    override suspend operator fun invoke(request: CreateOrderParams): CreatedOrder {

        // Nothing here catches errors, so a failed request or a body that cannot be read as the
        // result model propagates as an exception to the caller.
        return ktorHttpClient.post<ResultOrderModel> {
            url("/order")
            // The params are converted by the order request mapper before being set as the body.
            body = mapper(request)
        }.mapTo(resultMapper)
    }
}
