package validation

import contract.ValueValidator

/**
 * An IBAN without its TR prefix, as the Iyzico form takes it: exactly 24 characters.
 */
class IbanValidator : ValueValidator<String> {
    /**
     * Only the length counts, so any 24 characters pass.
     */
    override fun isValid(value: String): Boolean = value.isNotEmpty() && value.length == 24
}
