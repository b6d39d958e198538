/*
 * Gson model in which the JSON key "_id" fills the non-null orderId.
 */
package order

import com.google.gson.annotations.SerializedName as JsonField

data class ResultOrderModel(
    @JsonField("_id")
    val orderId: String
)
