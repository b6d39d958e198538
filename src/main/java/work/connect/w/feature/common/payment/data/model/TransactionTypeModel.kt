/*
 * Gson reads and writes these constants as the lowercase strings in each annotation.
 */
package work.connect.w.feature.common.payment.data.model

import com.google.gson.annotations.SerializedName

enum class TransactionTypeModel {
    @SerializedName("transfer")
    Transfer,

    @SerializedName("payout")
    Payout,

    @SerializedName("payment")
    Payment
}
