/*
 * Gson response that reads the JSON key test into otpCode, null when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class SendOtpCodeResponseModel(@field:b_2("test") val otpCode: String? = null)
