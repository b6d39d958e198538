package serviceitem

import app.specialist.model.ScheduleEntity
import localization.TranslatableEntity

/**
 * One service of a specialist with its prices and weekly schedule (domain form of ServiceDetailsModel).
 */
data class ScheduleModel(
    val id: String,
    val priceFrom: Int,
    val priceTo: Int,
    val comment: String,
    val schedule: List<ScheduleEntity>,
    val category: TranslatableEntity,
    val subcategory: TranslatableEntity,
)
