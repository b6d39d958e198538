/*
 * Holds one working-hour range as two nullable strings without defaults.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as b_2

data class WorkingHourModel(
    @b_2("timeFrom") val timeFrom: String?,
    @b_2("timeTo") val timeTo: String?,
)
