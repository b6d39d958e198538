/*
 * Gson maps one optional session URL from the key sessionUrl, and leaves it null when the key is
 * absent.
 */
package app.payment

import com.google.gson.annotations.SerializedName as JsonField

data class SessionUrlModel(
    @JsonField("sessionUrl")
    val sessionUrl: String? = null,
)
