/*
 * Cancels one specialist's task within an order through the Ktor client. It sends a PATCH, reads
 * the body as TaskModel, then converts that to TaskEntity with the injected mapper.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import app.order.model.TaskModel
import app.specialist.model.TaskEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import taskmapper.TaskModelMapper as CancelOrderApi
import mapping.mapTo
import repository.CancelOrderTaskRepository

class DefaultCancelOrderTaskRepository(
    private val ktorClient: HttpClient,
    private val taskModelMapper: CancelOrderApi,
) : CancelOrderTaskRepository {
    /**
     * Both ids are inserted into the path exactly as given. A failed request or an unreadable body
     * propagates out of this suspend call.
     */
    override suspend fun cancelOrderTask(orderId: String, specialistId: String): TaskEntity {
        return ktorClient.patch<TaskModel>(
            path = "/order/${orderId}/tasks/${specialistId}/cancel"
        ).mapTo(taskModelMapper)
    }
}
