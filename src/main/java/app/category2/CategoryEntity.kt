/*
 * Carries one category's id, category key, translatable title and icon string.
 */
package app.category2

import localization.TranslatableEntity

data class CategoryEntity(
    val id: String,
    val category: String,
    val translatableTitle: TranslatableEntity,
    val icon: String,
)
