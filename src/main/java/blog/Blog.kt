package blog

import app.locale.mapper.TranslatableText
import category.CategoryItem
import work.connect.w.core.base.data.ImageVO

/**
 * A blog post as the screens show it: translatable title and text, the formatted creation date and
 * the post's web link for sharing.
 */
data class Blog(
    val id: String,
    val category: CategoryItem,
    val image: ImageVO,
    val title: TranslatableText,
    val text: TranslatableText,
    val createdAt: String,
    val readTime: String,
    val creator: BlogCreator,
    val webLink: String,
)
