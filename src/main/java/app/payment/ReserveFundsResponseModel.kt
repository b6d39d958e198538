/*
 * Gson reads an optional message and session URL after reserving funds.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class ReserveFundsResponseModel(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("sessionUrl", alternate = ["checkoutUrl"])
    val sessionUrl: String? = null,
)
