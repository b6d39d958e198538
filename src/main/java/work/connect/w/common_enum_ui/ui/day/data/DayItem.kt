/*
 * Gives each weekday two display strings: a full name and an abbreviation. toDayName resolves the
 * full name through stringResource, so it can only be called during composition.
 */
package work.connect.w.common_enum_ui.ui.day.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Both values are string resource ids from R, not the text itself.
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

/** The day's full name in the app's language. */
@Composable
fun DayItem.toDayName(): String = stringResource(title)
