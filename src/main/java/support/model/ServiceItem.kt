/*
 * Display form of a service: required titles, price range, comment and schedule items.
 */
package support.model

import app.locale.mapper.TranslatableText

data class ServiceItem(
    val categoryTitle: TranslatableText,
    val subcategoryTitle: TranslatableText,
    val priceFrom: Int,
    val priceTo: Int,
    val comment: String,
    val scheduleItemList: List<ScheduleItem>
)
