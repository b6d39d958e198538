package app.validation5

class MinLengthValidator : StringValidator {
    /**
     * Returns true for any string of two or more characters, so a length of zero or one counts as
     * invalid.
     */
    override fun isValid(value: String): Boolean = value.length >= 2
}
