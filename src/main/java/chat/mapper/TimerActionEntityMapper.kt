/*
 * Copies an order reference, its orderId and taskId, between OrderParamEntity and the domain
 * OrderParam; map and convert are exact inverses.
 */
package chat.mapper

import app.result2.Converter
import app.result2.Mapper
import app.timer.entity.OrderParamEntity
import timer.OrderParam

class TimerActionEntityMapper :
    Mapper<OrderParamEntity, OrderParam>,
    Converter<OrderParam, OrderParamEntity> {
    override fun map(item: OrderParamEntity): OrderParam = OrderParam(
        orderId = item.orderId,
        taskId = item.taskId
    )

    override fun convert(item: OrderParam): OrderParamEntity = OrderParamEntity(
        orderId = item.orderId,
        taskId = item.taskId
    )
}
