/*
 * Builds the domain TimerResponse from a TimerResponseEntity by copying plain fields, turning null
 * strings into empty ones, and handing the order status and nested timer to injected
 * collaborators.
 */
package chat.mapper

import app.result2.Mapper
import app.timer.entity.TimerResponseEntity
import cancelorder.CancelOrderController
import timer.AddTimeProposal
import timer.TimerResponse

class OrderEntityMapper(
    private val addTimeProposalEntityMapper: AddTimeProposalEntityMapper,
    private val orderStatusMapper: CancelOrderController,
    private val timerEntityMapper: TimerEntityMapper,
) : Mapper<TimerResponseEntity, TimerResponse> {
    /**
     * cancelledBy, chatId, createdAt, orderId and specialistId become empty strings when null, so
     * a missing value and an empty one look the same afterwards; fixedPrice, updatedAt and
     * addTimeProposalHistory pass through as they are, and the proposal is rebuilt positionally as
     * approvedBy, proposedBy, time.
     */
    override fun map(item: TimerResponseEntity): TimerResponse = TimerResponse(
        id = item.id,
        addTimeProposal = AddTimeProposal(
            item.addTimeProposal.approvedBy,
            item.addTimeProposal.proposedBy,
            item.addTimeProposal.time,
        ),
        addTimeProposalHistory = item.addTimeProposalHistory,
        cancelledBy = item.cancelledBy.orEmpty(),
        chatId = item.chatId.orEmpty(),
        createdAt = item.createdAt.orEmpty(),
        fixedPrice = item.fixedPrice,
        orderId = item.orderId.orEmpty(),
        specialistId = item.specialistId.orEmpty(),
        orderStatus = orderStatusMapper.convert(item.orderStatus),
        timer = timerEntityMapper.map(item = item.timer),
        updatedAt = item.updatedAt
    )
}
