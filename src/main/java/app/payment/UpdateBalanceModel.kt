/*
 * Optional integer amount and callback URL for a balance update, both null by default.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class UpdateBalanceModel(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("callbackUrl")
    val callbackUrl: String? = null
)
