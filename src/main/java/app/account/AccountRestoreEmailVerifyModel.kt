/*
 * Holds the optional message that Gson reads from the JSON key message.
 */
package app.account

import com.google.gson.annotations.SerializedName as JsonField

data class AccountRestoreEmailVerifyModel(
    @JsonField("message") val message: String? = null,
)
