/*
 * Marks an order task as complete with one Ktor PATCH and turns the returned TaskModel into a
 * TaskEntity through taskModelMapper.
 */
package work.connect.w.feature.common.chats.chat.data.repository

import app.order.model.TaskModel
import app.specialist.model.TaskEntity
import mapping.mapTo as toTaskEntity
import taskmapper.TaskModelMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import orderrepository.CompleteOrderTaskRepository

class DefaultCompleteOrderTaskRepository(
    private val ktorClient: HttpClient,
    private val taskModelMapper: TaskModelMapper
) : CompleteOrderTaskRepository {

    /**
     * With orderId "42" and taskId "7" the request goes to "/order/42/tasks/7/complete". No
     * request body is set here.
     */
    override suspend fun completeOrderTask(orderId: String, taskId: String): TaskEntity =
        ktorClient.patch<TaskModel>(path = "/order/$orderId/tasks/$taskId/complete")
            .toTaskEntity(taskModelMapper)
}
