package app.category

import com.google.gson.annotations.SerializedName as b_2

/**
 * Category list class
 */
data class CategoryModelList(
    @b_2("items")
    var items: List<CategoryModel>
)
