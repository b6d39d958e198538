/*
 * Sends an edited order to the server as one PATCH request to /order/{orderId}; OrderRequestMapper
 * turns the CreateOrderParams into the request body, and the response body is ignored.
 */
package work.connect.w.feature.common.order.order.details.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.client.request.url
import order2.OrderReviewSender
import app.order4.CreateOrderParams
import app.order.data.OrderRequestMapper

class DefaultEditOrderRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: OrderRequestMapper
) : OrderReviewSender {

    override suspend fun sendReview(orderId: String, reviewParams: CreateOrderParams) {

        ktorHttpClient.patch<Unit> {
            url("/order/" + orderId)

            body = mapper(reviewParams)
        }
    }
}
