/*
 * Describes one task that ties an order, a specialist and a chat together by id, carrying its
 * fixed price, status, price proposal, confirmations and the embedded specialist profile.
 */
package app.specialist.model

import work.connect.w.feature.common.order.common.domain.entity.TaskStatusEntity

data class TaskEntity(
    val id: String?,
    val orderId: String?,
    val specialistId: String?,
    val chatId: String?,
    val fixedPrice: Int,
    val status: TaskStatusEntity,
    val priceProposal: PriceProposalEntity,
    val confirmations: ConfirmationsEntity,
    val cancelledBy: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val specialist: SpecialistTaskEntity
)
