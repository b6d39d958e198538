/*
 * Fetches one task of an order with a GET request and converts the returned TaskModel into a
 * TaskEntity through the shared TaskModelMapper.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import app.order.model.TaskModel
import app.specialist.model.TaskEntity
import repository.GetOrderTaskRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import mapping.mapTo
import taskmapper.TaskModelMapper

internal class DefaultGetOrderTaskRepository(
    private val ktorClient: HttpClient,
    private val taskModelMapper: TaskModelMapper,
) : GetOrderTaskRepository {
    override suspend fun getOrderTask(orderId: String, taskId: String): TaskEntity =
        ktorClient.get<TaskModel>(path = "/order/${orderId}/tasks/${taskId}").mapTo(taskModelMapper)
}
