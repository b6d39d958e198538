/*
 * Ties one task's chat and status to its specialist and price proposal; confirmations defaults to
 * a new Confirmations() when omitted.
 */
package orders2

import order.model.Confirmations
import work.connect.w.feature.role.customer.order.shared_info.ui.data.TaskStatus

data class Task(
    val chatId: String,
    val status: TaskStatus,
    val priceProposal: PriceProposal,
    val specialist: Specialist,
    val confirmations: Confirmations = Confirmations(),
)
