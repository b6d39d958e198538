/*
 * Gson payload of phone and role, each null when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class PhoneNumberModel(
    @field:b_2("phone") val phoneNumber: String? = null,
    @field:b_2("role") val role: String?  = null
)
