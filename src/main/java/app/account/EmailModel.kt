package app.account

import id.JsonField

/**
 * Only email is required; userRole stays null when the payload omits it.
 */
data class EmailModel(
    @JsonField("email") val email: String,
    @JsonField("userRole") val userRole: String? = null,
)
