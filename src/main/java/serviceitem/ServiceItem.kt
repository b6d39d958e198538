package serviceitem

/**
 * A specialist's services of one category, grouped by subcategory (domain form of ServiceModel).
 */
data class ServiceItem(
    val categoryId: String?,
    val subcategories: List<SubcategoryItem>,
)
