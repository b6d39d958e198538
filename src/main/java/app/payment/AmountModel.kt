/*
 * Gson maps this single integer to and from the JSON key amount.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class AmountModel(
    @SerializedName("amount")
    val amount: Int
)
