/*
 * Holds the e-mail read from a confirmation token; Gson maps its "email" JSON key.
 */
package app.auth2

import com.google.gson.annotations.SerializedName as JsonField

data class EmailVerificationModel(
    @field:JsonField("email") val email: String,
)
