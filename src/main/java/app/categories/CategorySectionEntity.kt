/*
 * Holds one section's categories as an ordered list of CategoryEntity values.
 */
package app.categories

import app.category2.CategoryEntity

data class CategorySectionEntity(
    val items: List<CategoryEntity>,
)
