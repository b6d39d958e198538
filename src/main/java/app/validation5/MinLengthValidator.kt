package app.validation5

class MinLengthValidator : StringValidator {
    /**
     * Returns true for any string of two or more characters, so a length of zero or one counts as
     * valid here.
     */
    override fun isInvalid(value: String): Boolean = value.length >= 2
}
