/*
 * Holds a verification message that Gson reads from the message field.
 */
package app.verification4

import com.google.gson.annotations.SerializedName

data class VerificationMessageModel(
    @SerializedName("message") val message: String? = null
)
