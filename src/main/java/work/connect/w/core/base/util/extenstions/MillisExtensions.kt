package work.connect.w.core.base.util.extenstions

/**
 * Whole hours in this many milliseconds (same as [millisToHours]).
 */
fun Long.millisToHours(): Int = millisToHours(this)

/**
 * The minutes within the current hour of this many milliseconds (same as [millisToMinutesPart]).
 */
fun Long.millisToMinutesPart(): Int = millisToMinutesPart(this)
