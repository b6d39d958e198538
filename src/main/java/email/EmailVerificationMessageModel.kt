/*
 * Gson-mapped response with an optional "message" string, null when the key is absent.
 */
package email

import com.google.gson.annotations.SerializedName as b_2

data class EmailVerificationMessageModel(
    @b_2(value = "message")
    val message: String? = null
)
