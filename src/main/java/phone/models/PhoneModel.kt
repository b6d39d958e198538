/*
 * Gson model for a phone number with its country's ISO code, dial code and flag, each nullable.
 */
package phone.models

import com.google.gson.annotations.SerializedName as JsonField

data class PhoneModel(
    @field:JsonField("number")
    val number: String? = null,
    @field:JsonField("isoCode")
    val isoCode: String? = null,
    @field:JsonField("dialCode")
    val dialCode: String? = null,
    @field:JsonField("flag")
    val flag: String? = null,
)
