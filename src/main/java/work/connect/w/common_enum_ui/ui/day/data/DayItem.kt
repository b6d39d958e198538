package work.connect.w.common_enum_ui.ui.day.data

import work.connect.w.R

/**
 * title holds the full day name and shortName the abbreviation, both as string resource ids.
 */
enum class DayItem(val title: Int, val shortName: Int) {
    MONDAY(R.string.monday, R.string.mon),
    TUESDAY(R.string.tuesday, R.string.tues),
    WEDNESDAY(R.string.wednesday, R.string.wed),
    THURSDAY(R.string.thursday, R.string.thurs),
    FRIDAY(R.string.friday, R.string.fri),
    SATURDAY(R.string.saturday, R.string.sat),
    SUNDAY(R.string.sunday, R.string.sun)
}
