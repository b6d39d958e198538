/*
 * Describes one blog post: its category, image, translatable title and text, creation date, read
 * time, author and web link.
 */
package app.blog.entity

import app.category2.CategoryEntity
import localization.TranslatableEntity

import java.util.Date

data class BlogEntity(
    val id: String,
    val category: CategoryEntity,
    val image: String,
    val title: TranslatableEntity,
    val text: TranslatableEntity,
    val createdAt: Date,
    val readTime: String,
    val creator: BlogCreatorEntity,
    val webLink: String
)
