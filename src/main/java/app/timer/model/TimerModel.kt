/*
 * Gson-mapped timer state: an active flag, start, pause and end dates as strings, and Long values
 * for added and execution time; every field defaults to null.
 */
package app.timer.model

import com.google.gson.annotations.SerializedName as JsonField

data class TimerModel(
    @JsonField("active")
    val active: Boolean? = null,
    @JsonField("addedTime")
    val addedTime: Long? = null,
    @JsonField("endDate")
    val endDate: String? = null,
    @JsonField("instanceExecutionTime")
    val instanceExecutionTime: Long? = null,
    @JsonField("pauseDate")
    val pauseDate: String? = null,
    @JsonField("startDate")
    val startDate: String? = null,
    @JsonField("totalExecutionTime")
    val totalExecutionTime: Long? = null
)
