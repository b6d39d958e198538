/*
 * Lists task statuses using the same Gson wire names as the order statuses, except NEW,
 * NEGOTIATION and UNRECOGNISED. value repeats each serialized name.
 */
package work.connect.w.feature.role.customer.order.common.data.data.mapper

import com.google.gson.annotations.SerializedName as JsonField

enum class TaskStatusModel(val value: String) {
    @JsonField("PRICE_IS_FIXED")
    PRICE_IS_FIXED("PRICE_IS_FIXED"),
    @JsonField("IN_WORK")
    IN_WORK("IN_WORK"),
    @JsonField("COMPLETED")
    COMPLETED("COMPLETED"),
    @JsonField("CANCELLED")
    CANCELLED("CANCELLED")
}
