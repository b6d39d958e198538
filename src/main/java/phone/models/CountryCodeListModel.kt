/*
 * Gson model holding the country code list under the items key.
 */
package phone.models

import com.google.gson.annotations.SerializedName as JsonField

data class CountryCodeListModel(
    @field:JsonField(value = "items")
    var items: List<CountryCodeModel>,
)
