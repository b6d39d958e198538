/*
 * Turns a TaskModel into a TaskEntity in one expression. The price proposal and confirmations are
 * built inline. The specialist goes through the injected UserProfileMapper2.
 */
package taskmapper

import app.order.model.TaskModel
import app.profile3.UserProfileMapper2
import app.result2.Mapper
import app.specialist.model.ConfirmationsEntity
import app.specialist.model.PriceProposalEntity
import app.specialist.model.TaskEntity
import model.SpecialistTaskModel
import work.connect.w.feature.common.order.common.domain.entity.TaskStatusEntity
import work.connect.w.feature.role.customer.order.common.data.data.mapper.TaskStatusModel

/**
 * An order task as the server sends it (TaskModel) -> TaskEntity. Missing numbers become 0,
 * missing texts empty, missing flags false; a task without a status counts as price fixed (the
 * first status a task can have).
 */
class TaskModelMapper(
    private val specialistMapper: UserProfileMapper2,
) : Mapper<TaskModel, TaskEntity> {

    /**
     * with(from) lets the model's properties be read without a prefix, so every name on the
     * right-hand side below is a field of from.
     */
    override fun map(from: TaskModel): TaskEntity = with(from) {
        // Ids, cancelledBy and the timestamps pass through unchanged. When specialist is absent, a
        // SpecialistTaskModel holding only specialistId (empty if that is null too) is mapped
        // instead, so the entity always has a specialist.
        TaskEntity(
            id = id,
            orderId = orderId,
            specialistId = specialistId,
            chatId = chatId,
            fixedPrice = fixedPrice ?: 0,
            status = when (status) {
                TaskStatusModel.IN_WORK -> TaskStatusEntity.InWork
                TaskStatusModel.COMPLETED -> TaskStatusEntity.Done
                TaskStatusModel.CANCELLED -> TaskStatusEntity.Cancelled
                // This when covers every enum constant plus null, so it needs no else. A new
                // TaskStatusModel constant will not compile until it gets a branch here.
                TaskStatusModel.PRICE_IS_FIXED, null -> TaskStatusEntity.Fix
            },
            priceProposal = PriceProposalEntity(
                price = priceProposal?.price ?: 0,
                proposedBy = priceProposal?.proposedBy.orEmpty(),
                approvedBy = priceProposal?.approvedBy.orEmpty(),
            ),
            confirmations = ConfirmationsEntity(
                confirmedBySpecialistToStart = confirmations?.confirmedBySpecialistToStart ?: false,
                confirmedBySpecialistAsCompleted = confirmations?.confirmedBySpecialistAsCompleted ?: false,
                confirmedByCustomerToStart = confirmations?.confirmedByCustomerToStart ?: false,
                confirmedByCustomerAsCompleted = confirmations?.confirmedByCustomerAsCompleted ?: false,
            ),
            cancelledBy = cancelledBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            specialist = specialistMapper.map(specialist ?: SpecialistTaskModel(specialistId = specialistId.orEmpty())),
        )
    }
}
