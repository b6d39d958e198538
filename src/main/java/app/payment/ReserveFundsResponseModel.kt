package app.payment

import id.JsonField

/**
 * sessionUrl also reads from "checkoutUrl", so either response key populates it.
 */
data class ReserveFundsResponseModel(
    @JsonField("message")
    val message: String? = null,
    @JsonField("sessionUrl", alternate = ["checkoutUrl"])
    val sessionUrl: String? = null,
)
