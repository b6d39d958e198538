/*
 * Gson model holding a verification status for each sign-in channel: phone, e-mail, Google and
 * Facebook. A channel missing from the JSON leaves its field null.
 */
package app.verification3

import com.google.gson.annotations.SerializedName as JsonField

data class AuthVerificationModel(
    @field:JsonField("phone") val phone: VerificationModel? = null,
    @field:JsonField("email") val email: VerificationModel? = null,
    @field:JsonField("google") val google: VerificationModel? = null,
    @field:JsonField("facebook") val facebook: VerificationModel? = null
)
