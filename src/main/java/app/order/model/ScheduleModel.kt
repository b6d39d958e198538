/*
 * Maps one day to its list of working hours.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.common_enum.data.day.model.DayModel

/**
 * Neither field has a default, so both must be given, even as null.
 */
data class ScheduleModel (
    @JsonField("day") val day: DayModel?,
    @JsonField("workingHours") val workingHours: List<WorkingHourModel>?
)
