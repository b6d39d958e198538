/*
 * Mutable list of TransactionModel entries that Gson maps to the JSON key items.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class TransactionListModel(
    @SerializedName("items")
    var items: List<TransactionModel>
)
