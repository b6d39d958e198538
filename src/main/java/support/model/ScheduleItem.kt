/*
 * Day id with a mutable, nullable time range; rest holds a string resource id.
 */
package support.model

import work.connect.w.R

data class ScheduleItem(
    val dayId: Int,
    var timeRange: String?,
    val rest: Int = R.string.FAQ
)
