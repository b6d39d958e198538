/*
 * Holds one nullable message, read by Gson from the JSON key message.
 */
package app.auth3

import com.google.gson.annotations.SerializedName as b_2

data class RestoreAccountResponseModel(
    @b_2("message") val message: String? = null,
)
