/*
 * Describes a day's working-hour ranges, by default one 8:00 to 16:00 range.
 */
package app.schedule

import work.connect.w.common_enum_ui.ui.day.data.DayItem

data class Schedule(
    val day: DayItem,
    var workingHour: List<WorkingHour> = listOf(WorkingHour(
        timeFrom = "8:00",
        timeTo = "16:00"
    ))
) {
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it.
     */
    var checked: Boolean = false
}
