package datetime

import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Conversions of the server's ISO-8601 instants ("2024-01-05T10:30:00.000Z").
 */
object DateUtils {

    /** The instant as a Date; null when the text is not an ISO-8601 instant. */
    fun String.toJavaDate(): Date? = try {
        // Only DateTimeParseException is caught; any text Instant.parse rejects gives null.
        DateTimeUtils.toDate(Instant.parse(this))
    } catch (e: DateTimeParseException) {
        null
    }

    /** The instant written with [pattern] in the device's time zone; empty when the text is not an instant. */
    fun String.toCustomFormattedDate(pattern: String): String = try {
        // withZone is required because an Instant has no date fields; an invalid pattern throws
        // IllegalArgumentException, which is not caught.
        DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.parse(this))
    } catch (e: DateTimeParseException) {
        ""
    }
}
