/*
 * Builds a Task from a TaskEntity by handing status, price proposal, confirmations and specialist
 * each to its own mapper.
 */
package app.order.mapper2

import app.result2.Mapper
import app.specialist.model.TaskEntity
import mapping.mapTo
import mappers.ConfirmationsEntityMapper
import statuses.TaskStatusMapper
import orders2.Task

/**
 * The confirmations mapper has a default instance, so callers need to supply only the first three
 * mappers.
 */
class OrderDetailMapper(
    private val taskStatusMapper: TaskStatusMapper,
    private val priceProposalMapper: OrderSummaryMapper,
    private val specialistEntityMapper: CustomerMapper,
    private val confirmationsMapper: ConfirmationsEntityMapper = ConfirmationsEntityMapper(),
) : Mapper<TaskEntity, Task> {

    override fun map(item: TaskEntity): Task = item.run {
        // A null chat id becomes an empty string.
        Task(
            chatId = chatId.orEmpty(),
            status = status.mapTo(taskStatusMapper),
            priceProposal = priceProposal.mapTo(priceProposalMapper),
            confirmations = confirmations.mapTo(confirmationsMapper),
            specialist = specialist.mapTo(specialistEntityMapper)
        )
    }
}
