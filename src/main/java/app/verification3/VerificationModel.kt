/*
 * Confirmation flag and value for one channel; either is null when missing.
 */
package app.verification3

import com.google.gson.annotations.SerializedName as JsonField

data class VerificationModel(
    @field:JsonField("confirmed") val confirmed: Boolean? = null,
    @field:JsonField("value") val value: String? = null
)
