package app.payment

import id.JsonField

/**
 * Wire body carrying a whole-number amount under the JSON key "amount".
 */
data class AmountModel(
    @JsonField("amount")
    val amount: Int
)
