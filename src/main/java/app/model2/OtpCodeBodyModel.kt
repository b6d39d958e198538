/*
 * Gson request body that sends otpCode under the JSON key code.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class OtpCodeBodyModel(
    @field:b_2(value = "code") val otpCode: String,
    @field:b_2(value = "phone") val phone: String
)
