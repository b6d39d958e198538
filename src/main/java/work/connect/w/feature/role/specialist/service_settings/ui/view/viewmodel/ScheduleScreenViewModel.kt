/*
 * Holds the state of a weekly working-hours editor. A seven-entry schedule list (Monday to Sunday)
 * sits beside a list of the entries the user has checked. Most handlers change a Schedule entry in
 * place and then publish a fresh copy of the week list. The hour handlers read `selectedHour`, so
 * it must be set before `onTimeFromChanged` or `onTimeToChanged` is called.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.threeten.bp.format.DateTimeParseException
import app.schedule.Schedule
import androidx.compose.runtime.toMutableStateList
import work.connect.w.common_enum_ui.ui.day.data.DayItem
import kotlinx.coroutines.launch

class ScheduleScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
) : BaseViewModel(
    coroutineContextProvider,
) {

    /**
     * The hour currently picked in the UI, in 0–23, which the hour handlers format into a time
     * string.
     */
    val selectedHour = MutableStateFlow(0)

    private val _schedules = MutableStateFlow<SnapshotStateList<Schedule>>(
        mutableStateListOf(
            Schedule(DayItem.MONDAY),
            Schedule(DayItem.TUESDAY),
            Schedule(DayItem.WEDNESDAY),
            Schedule(DayItem.THURSDAY),
            Schedule(DayItem.FRIDAY),
            Schedule(DayItem.SATURDAY),
            Schedule(DayItem.SUNDAY)
        )
    )
    val schedules = _schedules.asStateFlow()

    private val _selectedSchedules = MutableStateFlow<SnapshotStateList<Schedule>>(
        mutableStateListOf()
    )
    val selectedSchedules = _selectedSchedules.asStateFlow()

    fun clearSelectedSchedule() = launch {
        _selectedSchedules.value = mutableStateListOf()
    }

    /**
     * Keeps only the first working-hour entry, with `timeFrom` replaced. This requires
     * `workingHour` to be non-empty.
     */
    fun onTimeFromChanged(schedule: Schedule) = launch(ioContext) {
        schedule.workingHour = listOf(
            schedule.workingHour[0].copy(timeFrom = formatHour(selectedHour.value))
        )
        // A new list instance is assigned because the entry was changed in place.
        _schedules.value = schedules.value.toMutableStateList()
    }

    fun onTimeToChanged(schedule: Schedule) = launch(ioContext) {
        schedule.workingHour = listOf(
            schedule.workingHour[0].copy(timeTo = formatHour(selectedHour.value))
        )
        _schedules.value = schedules.value.toMutableStateList()
    }

    fun selectSchedule(schedule: Schedule) = launch(ioContext) {
        // The branch below reads `checked` from the argument after the toggle, so it follows the
        // new state when the caller passes the list's own entry.
        val item = _schedules.value.firstOrNull { it == schedule }?.apply { this.checked = !schedule.checked }
        if (schedule.checked) {
            _selectedSchedules.value.add(item!!)
        } else {
            _selectedSchedules.value.remove(item!!)

        }
        _schedules.value = schedules.value.toMutableStateList()
    }

    /**
     * Marks every day found in `oldSchedule` as checked, copies its first working hour and adds it
     * to the selected list. A day repeated in `oldSchedule` is added more than once.
     */
    fun setOldSchedule(oldSchedule: List<Schedule>) = launch {
        val currentList = _schedules.value
        currentList
            .forEach {
                val day = it.day
                oldSchedule.forEach { existingSchedule ->
                    if (existingSchedule.day == day) {
                        it.checked = true
                        it.workingHour = listOf(existingSchedule.workingHour[0].copy())
                        _selectedSchedules.value.add(it)
                    }
                }
            }
        _schedules.value = currentList.toMutableStateList()
    }


    /**
     * Keeps today's date and sets the given hour with minute 0. For example, 9 gives "09:00" and
     * 14 gives "14:00". Calendar is lenient by default, so 25 rolls over to "01:00".
     */
    fun formatHour(hour: Int): String {
        val calendar = Calendar.getInstance().apply {
            set(this[YEAR], this[MONTH], this[DAY_OF_MONTH], hour, 0)
        }

        val date = calendar.time

        return try {
            SimpleDateFormat("HH:mm").format(date)
        } catch (e: DateTimeParseException) {
            ""
        }
    }
}
