/*
 * Holds one task record as Gson reads it, with each JSON key bound through the SerializedName
 * alias and "_id" mapped to id. Every field is nullable and defaults to null, so absent keys stay
 * null and an instance can be built with no arguments.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as b_2
import model.SpecialistTaskModel
import work.connect.w.feature.role.customer.order.common.data.data.mapper.TaskStatusModel

data class TaskModel(
    @b_2("_id") val id: String? = null,
    @b_2("orderId") val orderId: String? = null,
    @b_2("specialistId") val specialistId: String? = null,
    @b_2("chatId") val chatId: String? = null,
    @b_2("fixedPrice") val fixedPrice: Int? = null,
    @b_2("status") val status: TaskStatusModel? = null,
    @b_2("priceProposal") val priceProposal: PriceProposalModel? = null,
    @b_2("confirmations") val confirmations: ConfirmationsModel? = null,
    @b_2("cancelledBy") val cancelledBy: String? = null,
    @b_2("createdAt") val createdAt: String? = null,
    @b_2("updatedAt") val updatedAt: String? = null,
    @b_2("specialist") val specialist: SpecialistTaskModel? = null
)
