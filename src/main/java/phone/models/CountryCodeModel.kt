/*
 * Gson model for one country entry; any field absent from the JSON stays null.
 */
package phone.models

import com.google.gson.annotations.SerializedName as JsonField

data class CountryCodeModel(
    @field:JsonField("name")
    val name: String? = null,
    @field:JsonField("dialCode")
    val dialCode: String? = null,
    @field:JsonField("isoCode")
    val isoCode: String? = null,
    @field:JsonField("flag")
    val flag: String? = null,
)
