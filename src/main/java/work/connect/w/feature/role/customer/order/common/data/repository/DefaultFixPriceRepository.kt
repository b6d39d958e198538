/*
 * Sends a proposed fixed price for one task of an order as a PATCH request. The server returns a
 * TaskModel, which the shared TaskModelMapper converts into the TaskEntity handed back to the
 * caller.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import app.order.model.EventTypeModel
import app.order.model.ProposeFixPriceModel
import app.order.model.TaskModel
import app.specialist.model.TaskEntity
import repository.FixPriceRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import mapping.mapTo
import taskmapper.TaskModelMapper

internal class DefaultFixPriceRepository(
    private val ktorClient: HttpClient,
    private val taskModelMapper: TaskModelMapper,
) : FixPriceRepository {
    /**
     * The path nests the task under the order, so both ids must belong together.
     */
    override suspend fun proposeFixPrice(
        price: Int,
        orderId: String,
        taskId: String,
        eventType: String
    ): TaskEntity = ktorClient.patch<TaskModel>(
        path = "/order/${orderId}/tasks/${taskId}/fix-price",
        // A zero price sends only the event type
        body = if (price == 0) {
            EventTypeModel(eventType)
        } else {
            // Any nonzero price, including a negative one, goes out in full together with the
            // event type.
            ProposeFixPriceModel(price, "test", eventType)
        }
    ).mapTo(taskModelMapper)
}
