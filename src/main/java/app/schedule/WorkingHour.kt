/*
 * Holds one time range as text, by default 8:00 to 16:00.
 */
package app.schedule

data class WorkingHour(
    val timeFrom: String = "8:00",
    val timeTo: String = "16:00"
)
