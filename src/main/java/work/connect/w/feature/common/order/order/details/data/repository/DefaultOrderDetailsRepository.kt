/*
 * Fetches one order's details with a GET request to /order/{orderId} and maps the response into an
 * OrderDetailsEntity. The requested status is used twice: OrderStatusModelMapper converts it into
 * a query parameter, and it is paired with the response for OrderMapper.
 */
package work.connect.w.feature.common.order.order.details.data.repository

import app.mapper3.OrderMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import order2.OrderStatusUpdater
import app.specialist.model.OrderDetailsEntity
import orderstatus.OrderStatusModelMapper
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.common.order.order.details.data.model.OrderDetailsModel

class DefaultOrderDetailsRepository(
    private val ktorHttpClient: HttpClient,
    private val orderDetailsModelMapper: OrderMapper,
    private val orderStatusModelMapper: OrderStatusModelMapper
): OrderStatusUpdater {


    override suspend fun updateStatus(
        orderId: String,
        status: OrderStatusEntity
    ): OrderDetailsEntity =
        ktorHttpClient.get<OrderDetailsModel>(path = "/order/" + orderId) {
            // For Unrecognised the query gets no status parameter, yet OrderMapper still receives
            // Unrecognised in the pair.
            if (status != OrderStatusEntity.Unrecognised) {
                this.parameter(
                    key = "status",
                    value = orderStatusModelMapper.convert(status).value
                )
            }
        }
            .let { details ->
                return@let orderDetailsModelMapper.map(Pair(details, status))
            }

}
