/*
 * Service with a price range, comment, schedules and nullable category and subcategory titles,
 * keyed by id.
 */
package support.model

import app.schedule.Schedule
import app.locale.mapper.TranslatableText

data class ServiceDetails(
    val id: String,
    val priceFrom: Int,
    val priceTo: Int,
    val comment: String,
    val scheduleList: List<Schedule>,
    val categoryTitle: TranslatableText?,
    val subcategoryTitle: TranslatableText?
)
