package app.payment

import id.JsonField

/**
 * Response wrapper whose single message field is non-null and mutable.
 */
data class PayoutResponseModel(
    @JsonField("message")
    var message: String
)
