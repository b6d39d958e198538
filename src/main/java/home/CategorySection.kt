/*
 * Holds a string-resource title, defaulting to the categories string, and nested category item
 * lists.
 */
package home

import category.CategoryItem
import work.connect.w.R

data class CategorySection(
    val title: Int = R.string.categories,
    val items: List<List<CategoryItem>>
)
