package app.validation6

/**
 * Both bounds are inclusive, so exactly 3,600,000 ms returns true here.
 */
internal class DurationInRangeValidator : DurationValidator {
    override fun isValid(value: Long): Boolean = !isInvalid(value)


    override fun isInvalid(value: Long): Boolean {
        // From one hour up to and including fourteen days, in milliseconds.
        return value !in 3_600_000L..1_209_600_000L
    }
}
