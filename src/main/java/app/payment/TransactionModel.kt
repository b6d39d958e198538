/*
 * One transaction that Gson maps from the keys amount, type and date; amount and date may be null.
 */
package app.payment

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.feature.common.payment.data.model.TransactionTypeModel

data class TransactionModel(
    @JsonField("amount")
    var amount: Float?,
    @JsonField("type")
    var type: TransactionTypeModel,
    @JsonField("date")
    var date: String?
)
