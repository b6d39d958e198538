/*
 * Sends a timer action for one order task over HTTP: the action is converted to a request body and
 * posted, and the response model is mapped back to an entity.
 */
package work.connect.w.feature.common.chats.timer.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.timer.entity.OrderParamEntity
import app.timer.entity.TimerActionEntity
import app.timer.entity.TimerResponseEntity
import app.order.mapper.OrderModelMapper
import app.order.mapper.TimerEventModelMapper
import app.timer.model.TimerActionModel
import app.timer.model.TimerResponseModel
import app.network.RequestExecutor

internal class DefaultTimerHandlerRepository(
    val ktorClient: HttpClient,
    val timerActionModelMapper: TimerEventModelMapper,
    val timerResponseModelMapper: OrderModelMapper
) : RequestExecutor {

    override suspend fun sendTimerAction(action: TimerActionEntity, params: OrderParamEntity): TimerResponseEntity {
        // The path takes orderId and taskId from params, so orderId 7 and taskId 3 give
        // /order/7/tasks/3/timer; network or decoding failures are not caught here and reach the
        // caller.
        return ktorClient.post<TimerResponseModel>(path = "/order/${params.orderId}/tasks/${params.taskId}/timer") {
            body = timerActionModelMapper.convert(action)
        }
                                       .let {
                                           timerResponseModelMapper.map(it)
                                       }
    }
}
