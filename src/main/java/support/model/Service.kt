/*
 * A nullable category id together with its list of subcategories.
 */
package support.model

data class Service(
    val categoryId: String?,
    val subcategories: List<Subcategory>
)
