/*
 * Request body for restoring an account, serialized by Gson; otpCode is sent under the JSON key
 * codePhone.
 */
package app.auth3

import com.google.gson.annotations.SerializedName as b_2

data class RestoreAccountBodyModel(
    @b_2("token") val token: String? = null,
    @b_2("phone") val phone: String? = null,
    @b_2("codePhone") val otpCode: String? = null
)
