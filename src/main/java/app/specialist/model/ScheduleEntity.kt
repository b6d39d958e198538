/*
 * Binds one day to its list of working-hour entries; the list may be empty.
 */
package app.specialist.model

import work.connect.w.core.common_enum.domain.day.DayEntity

data class ScheduleEntity(
    val day: DayEntity,
    val workingHourModels: List<WorkingHourEntity>
)
