/*
 * Gson-mapped timer response that links chat, order and specialist ids to an optional TimerModel,
 * a pending add-time proposal and its history.
 */
package app.timer.model

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.feature.role.customer.order.common.data.data.OrderStatusModel

/**
 * Only id has no default, so Kotlin callers must supply it, and every field is var so it can
 * change after parsing; the JSON key _id maps to id and status maps to orderStatus.
 */
data class TimerResponseModel(
    @JsonField("_id")
    var id: String,
    @JsonField("addTimeProposal")
    var addTimeProposal: AddTimeProposalModel? = null,
    @JsonField("addTimeProposalHistory")
    var addTimeProposalHistory: List<String>? = null,
    @JsonField("cancelledBy")
    var cancelledBy: String? = null,
    @JsonField("chatId")
    var chatId: String? = null,
    @JsonField("createdAt")
    var createdAt: String? = null,
    @JsonField("fixedPrice")
    var fixedPrice: Int? = null,
    @JsonField("orderId")
    var orderId: String? = null,
    @JsonField("specialistId")
    var specialistId: String? = null,
    @JsonField("status")
    var orderStatus: OrderStatusModel? = null,
    @JsonField("timer")
    var timer: TimerModel? = null,
    @JsonField("updatedAt")
    var updatedAt: String? = null
)
