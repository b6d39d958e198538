/*
 * Holds the mutable message string that Gson maps to the JSON key message for a payout.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class PayoutResponseModel(
    @SerializedName("message")
    var message: String
)
