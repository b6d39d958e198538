/*
 * Gson-mapped subcategory entry linking a subcategoryId to its nullable services list.
 */
package app.service.model2

import com.google.gson.annotations.SerializedName as JsonField

data class SubcategoryDetailsModel(
    @JsonField("subcategoryId") val subcategoryId: String?,
    @JsonField("services") val services: List<ServiceDetailsModel>?
)
