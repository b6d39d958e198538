/*
 * Describes one blog post as Gson reads it from JSON, with every field nullable and defaulting to
 * null.
 */
package blog

import app.category.CategoryModel
import com.google.gson.annotations.SerializedName as JsonField
import translation2.TranslatableModel

/**
 * The readTime property is filled from the JSON key updatedAt, not from a key named readTime.
 */
data class BlogModel(
    @field:JsonField("_id") val id: String? = null,
    @field:JsonField("category") val category: CategoryModel? = null,
    @field:JsonField("image") val image: String? = null,
    @field:JsonField("title") val title: TranslatableModel? = null,
    @field:JsonField("text") val text: TranslatableModel? = null,
    @field:JsonField("createdAt") val createdAt: String? = null,
    @field:JsonField("updatedAt") val readTime: String? = null,
    @field:JsonField("creator") val creator: BlogCreatorModel? = null,
    @field:JsonField("webLink") val webLink: String? = null
)
