/*
 * Pairs a day with its working hours held as one string.
 */
package app.schedule

import work.connect.w.common_enum_ui.ui.day.data.DayItem

data class Day(
    val day: DayItem,
    val workingHours: String
)
