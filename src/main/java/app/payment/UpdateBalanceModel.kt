package app.payment

import id.JsonField

/**
 * Both fields default to null, so either may be omitted when constructing.
 */
data class UpdateBalanceModel(
    @JsonField("amount")
    val amount: Int? = null,
    @JsonField("callbackUrl")
    val callbackUrl: String? = null
)
