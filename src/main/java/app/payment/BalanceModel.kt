/*
 * Gson reads available and pending balances as floats, leaving null any balance the JSON lacks.
 */
package app.payment

import com.google.gson.annotations.SerializedName as JsonField

data class BalanceModel(
    @JsonField("availableBalance")
    val availableBalance: Float? = null,
    @JsonField("pendingBalance")
    val pendingBalance: Float? = null,
)
