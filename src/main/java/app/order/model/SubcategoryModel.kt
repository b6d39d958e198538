/*
 * Holds a subcategory with its parent category id, name, title and translated titles.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

/**
 * Unlike the other models here, its fields are var, so they can be changed after parsing.
 */
data class SubcategoryModel(
    @JsonField("_id") var id: String? = null,
    @JsonField("category") var category: String? = null,
    @JsonField("name") var name: String? = null,
    @JsonField("title") var title: String? = null,
    @JsonField("titleTranslations") var titleTranslations: TranslatableModel? = null
)
