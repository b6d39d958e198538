package app.validation

import app.text.StringSource
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Birthday check of the sign-up form: valid when the text is a date written dd.MM.yyyy, the form
 * UserMapper turns into the request's yyyy.MM.dd.
 */
class DateStringValidator : StringSource {
    override fun isValid(value: String): Boolean = try {
        // Non-lenient parsing rejects 31.02.2024; formatting back and comparing also rejects
        // 1.2.2024, which parses but writes as 01.02.2024.
        SimpleDateFormat("dd.MM.yyyy").apply { isLenient = false }.let { it.format(it.parse(value)) == value }
    } catch (_: ParseException) {
        false
    }
}
