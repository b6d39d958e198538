/*
 * Gson payload that reads the key otpCode and leaves it null when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class OtpCodeModel(@field:b_2("otpCode") val otpCode: String? = null)
