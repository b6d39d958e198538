/*
 * Draws a titled schedule block with one row per schedule entry, each showing the day's title and
 * its first working hour as "from - to". Every entry needs at least one working hour.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.widget

import androidx.compose.runtime.Composable
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.day.data.DayItem
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.TitleSection
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.ValuesSection
import app.schedule.Schedule

@Composable
fun ScheduleSection(
    scheduleList: List<Schedule>,
) {
    TitleSection(titleResId = R.string.schedule_of_work)
    scheduleList.forEach { item ->
        val startTime = item.workingHour[0].timeFrom
        val endTime = item.workingHour[0].timeTo
        // Every listed day gives the same text, for example a timeFrom of 09:00 and a timeTo of
        // 18:00 gives "09:00 - 18:00".
        val desc = when (item.day) {
            DayItem.MONDAY -> "$startTime - $endTime"
            DayItem.TUESDAY -> "$startTime - $endTime"
            DayItem.WEDNESDAY -> "$startTime - $endTime"
            DayItem.THURSDAY -> "$startTime - $endTime"
            DayItem.FRIDAY -> "$startTime - $endTime"
            DayItem.SATURDAY -> "$startTime - $endTime"
            DayItem.SUNDAY -> "$startTime - $endTime"
        }
        // Compares with equals, so an earlier item equal to the last one also gets no divider.
        ValuesSection(title = item.day.title, value = desc, divider = scheduleList.last() != item)
    }
}
