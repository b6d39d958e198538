/*
 * Holds one category as parsed from JSON, with the server's "_id" key mapped to id and every field
 * optional.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

data class CategoryModel (
    @JsonField("_id") val id: String? = null,
    @JsonField("title") val title: String? = null,
    @JsonField("name") val name: String? = null,
    @JsonField("titleTranslations") val titleTranslations: TranslatableModel? = null,
)
