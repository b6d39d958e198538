/*
 * Gson-mapped category entry: an optional categoryId and its subcategory list.
 */
package app.service.model2

import com.google.gson.annotations.SerializedName as JsonField

data class ServiceModel(
    @JsonField("categoryId") val categoryId: String?,
    @JsonField("subcategories") val subcategories: List<SubcategoryDetailsModel>,
)
