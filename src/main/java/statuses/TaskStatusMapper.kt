/*
 * Maps the domain task status to the UI one in one direction only, giving each case a single
 * counterpart.
 */
package statuses

import app.result2.Mapper
import work.connect.w.feature.common.order.common.domain.entity.TaskStatusEntity
import work.connect.w.feature.role.customer.order.shared_info.ui.data.TaskStatus

/**
 * A task's status as the order screens show it.
 */
class TaskStatusMapper : Mapper<TaskStatusEntity, TaskStatus> {
    /**
     * There is no else branch, so a domain status added beyond these four must get a UI case here
     * before the code compiles.
     */
    override fun map(from: TaskStatusEntity): TaskStatus = when (from) {
        TaskStatusEntity.Fix -> TaskStatus.PriceFix
        TaskStatusEntity.InWork -> TaskStatus.InProgress
        TaskStatusEntity.Done -> TaskStatus.Completed
        TaskStatusEntity.Cancelled -> TaskStatus.Cancelled
    }
}
