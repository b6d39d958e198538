package app.category

import id.b_2

/**
 * Category list class
 */
data class CategoryModelList(
    @b_2("items")
    var items: List<CategoryModel>
)
