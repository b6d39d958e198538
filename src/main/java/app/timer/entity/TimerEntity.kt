/*
 * Holds a timer's state: an active flag, three durations as Longs, and start, pause and end dates
 * kept as nullable strings.
 */
package app.timer.entity

data class TimerEntity(
    val active: Boolean,
    val addedTime: Long,
    val endDate: String?,
    val instanceExecutionTime: Long,
    val pauseDate: String?,
    val startDate: String?,
    val totalExecutionTime: Long
)
