/*
 * Describes one timer record tied to an order, chat and specialist, bundling the current Timer, an
 * AddTimeProposal, the proposal history, the order status, a fixed price and timestamps kept as
 * strings.
 */
package timer

import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

data class TimerResponse(
    val id: String,
    val addTimeProposal: AddTimeProposal,
    val addTimeProposalHistory: List<String>,
    val cancelledBy: String,
    val chatId: String,
    val createdAt: String,
    val fixedPrice: Int,
    val orderId: String,
    val specialistId: String,
    val orderStatus: OrderStatus,
    val timer: Timer,
    val updatedAt: String
)
