/*
 * Lists the chat action kinds exchanged as JSON. Gson reads and writes each constant by its
 * annotated camel-case name, not its Kotlin name. Each constant's value string repeats that same
 * name, so code reading value sees exactly the serialized text.
 */
package work.connect.w.feature.common.chats.common.data.model

import com.google.gson.annotations.SerializedName as JsonField

enum class ActionTypeModel(val value: String) {
    @JsonField("completedApproved") COMPLETED_APPROVED("completedApproved"),
    @JsonField("inWorkApproved") IN_WORK_APPROVED("inWorkApproved"),
    @JsonField("priceApproved") PRICE_APPROVED("priceApproved"),
    @JsonField("proposedFixPrice") PROPOSED_FIX_PRICE("proposedFixPrice"),

    @JsonField("confirmStartWork") CONFIRM_START_WORK("confirmStartWork"),
    @JsonField("confirmCompleteWork") CONFIRM_COMPLETE_WORK("confirmCompleteWork"),
    @JsonField("workCancelled") WORK_CANCELLED("workCancelled"),
    @JsonField("priceRefused") PRICE_REFUSED("priceRefused"),

    @JsonField("addTimeProposed") ADD_TIME_PROPOSED("addTimeProposed"),
    @JsonField("addTimeApproved") ADD_TIME_APPROVED("addTimeApproved"),
    @JsonField("addTimeRefused") ADD_TIME_REFUSED("addTimeRefused"),
    /**
     * The name "readyToStart" also appears in TimerActionTypeModel, so the same text maps to a
     * constant in either enum depending on which type Gson targets.
     */
    @JsonField("readyToStart") READY_TO_START("readyToStart"),

    @JsonField("addPriceApproved") ADD_PRICE_APPROVED("addPriceApproved"),
    @JsonField("proposedAddPrice") PROPOSED_ADD_PRICE("proposedAddPrice"),
    @JsonField("addPriceRefused") ADD_PRICE_REFUSED("addPriceRefused"),
}
