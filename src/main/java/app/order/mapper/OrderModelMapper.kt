/*
 * Builds a TimerResponseEntity from a TimerResponseModel. Plain fields get empty-string or zero
 * defaults, and the nested proposal, order status and timer go through the injected mappers, each
 * fed a fallback value when the model field is null.
 */
package app.order.mapper

import app.result2.Mapper
import app.timer.entity.TimerResponseEntity
import app.timer.model.AddTimeProposalModel
import app.timer.model.TimerModel
import app.timer.model.TimerResponseModel
import orderstatus.OrderStatusModelMapper
import work.connect.w.feature.role.customer.order.common.data.data.OrderStatusModel

class OrderModelMapper(
    private val addTimeProposalModelMapper: AddTimeProposalModelMapper,
    private val orderStatusModelMapper: OrderStatusModelMapper,
    private val timerModelMapper: TimerModelMapper,
) : Mapper<TimerResponseModel, TimerResponseEntity> {

    override fun map(item: TimerResponseModel) =
        TimerResponseEntity(
            id = item.id,
            addTimeProposal = addTimeProposalModelMapper.map(item.addTimeProposal ?: AddTimeProposalModel()),
            addTimeProposalHistory = item.addTimeProposalHistory.orEmpty(),
            cancelledBy = item.cancelledBy.orEmpty(),
            chatId = item.chatId.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            fixedPrice = item.fixedPrice ?: 0,
            orderId = item.orderId.orEmpty(),
            specialistId = item.specialistId.orEmpty(),
            orderStatus = orderStatusModelMapper.map(item.orderStatus ?: OrderStatusModel.CANCELLED),
            timer = timerModelMapper.map(item.timer ?: TimerModel()),
            updatedAt = item.updatedAt.orEmpty(),
        )

}
