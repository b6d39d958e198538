package serviceitem

/**
 * The services a specialist offers in one subcategory (domain form of SubcategoryDetailsModel).
 */
data class SubcategoryItem(
    val id: String,
    val services: List<ScheduleModel>,
)
