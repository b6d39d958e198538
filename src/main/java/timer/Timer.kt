/*
 * Holds a timer's state: an active flag, start, pause and end dates as nullable strings, and time
 * totals.
 */
package timer

data class Timer(
    val active: Boolean,
    val addedTime: Long,
    val endDate: String?,
    val instanceExecutionTime: Long,
    val pauseDate: String?,
    val startDate: String?,
    val totalExecutionTime: Long
)
