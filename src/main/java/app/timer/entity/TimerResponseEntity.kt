/*
 * Holds the full timer record for an order. It carries identifiers, the current add-time proposal
 * and its history, the order status, the embedded timer state and timestamps. Most identifiers and
 * createdAt may be null, while updatedAt is required.
 */
package app.timer.entity

import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

data class TimerResponseEntity(
    val id: String,
    val addTimeProposal: AddTimeProposalEntity,
    val addTimeProposalHistory: List<String>,
    val cancelledBy: String?,
    val chatId: String?,
    val createdAt: String?,
    val fixedPrice: Int,
    val orderId: String?,
    val specialistId: String?,
    val orderStatus: OrderStatusEntity,
    val timer: TimerEntity,
    val updatedAt: String
)
