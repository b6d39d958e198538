package app.payment

import id.JsonField

/**
 * Request body whose only field, callbackUrl, is non-null and therefore required here.
 */
data class CreateStripeAccountBody(
    @JsonField("callbackUrl")
    val callbackUrl: String
)
