package validation

import contract.ValueValidator

/**
 * A Turkish GSM number as the Iyzico form takes it: exactly 12 characters.
 */
class GsmNumberValidator : ValueValidator<String> {
    /**
     * Only the length counts, so any 12 characters pass, digits or not.
     */
    override fun isValid(value: String): Boolean = value.isNotEmpty() && value.length == 12
}
