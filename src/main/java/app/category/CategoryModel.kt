package app.category

import com.google.gson.annotations.SerializedName as b_2
import translation2.TranslatableModel

/**
 * Category class
 */
data class CategoryModel(
    @b_2("_id")
    val id: String? = "",
    @b_2("name")
    val name: String? = "",
    @b_2("title")
    val title: String? = "",
    @b_2("titleTranslations")
    val titleTranslations: TranslatableModel? = null,
    @b_2("icon")
    val icon: String? = null
)
