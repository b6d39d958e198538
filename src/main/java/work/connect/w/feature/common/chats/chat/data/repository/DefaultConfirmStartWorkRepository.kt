/*
 * Confirms that work on an order task has started with one Ktor PATCH, then maps the returned
 * TaskModel to a TaskEntity through taskModelMapper.
 */
package work.connect.w.feature.common.chats.chat.data.repository

import app.order.model.TaskModel
import app.specialist.model.TaskEntity
import mapping.mapTo as toTaskEntity
import taskmapper.TaskModelMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import orderrepository.ConfirmStartWorkRepository

class DefaultConfirmStartWorkRepository(
    private val ktorClient: HttpClient,
    private val taskModelMapper: TaskModelMapper
) : ConfirmStartWorkRepository {

    /**
     * The order id comes before the task id in the path, so orderId "42" and taskId "7" give
     * "/order/42/tasks/7/confirm".
     */
    override suspend fun confirmStartOfWork(orderId: String, taskId: String): TaskEntity =
        ktorClient.patch<TaskModel>(path = "/order/$orderId/tasks/$taskId/confirm")
            .toTaskEntity(taskModelMapper)
}
