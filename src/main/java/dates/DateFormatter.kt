package dates

import java.text.SimpleDateFormat
import java.util.Date
import datetime.DateUtils.toJavaDate

/**
 * Reads the server's ISO-8601 instants ("1990-03-05T00:00:00.000Z") and writes dates with a pattern.
 */
object DateFormatter {

    /** The instant as a Date; null when the text is missing or not an ISO-8601 instant. */
    fun parse(text: String?): Date? = text?.toJavaDate()

    /** The date written with [pattern] in the device's time zone; empty when there is no date. */
    fun format(date: Date?, pattern: String): String = date?.let { SimpleDateFormat(pattern).format(it) } ?: ""
}
