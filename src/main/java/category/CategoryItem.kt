/*
 * Category entry pairing an icon image, an identifier, a category string and a translatable title.
 */
package category

import app.locale.mapper.TranslatableText
import work.connect.w.core.base.data.ImageVO

data class CategoryItem(
    val icon: ImageVO,
    val id: String,
    val category : String,
    val translatableTitle: TranslatableText
)
