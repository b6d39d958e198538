package validation

import contract.ValueValidator

/**
 * A Turkish identity number: exactly 11 characters.
 */
class IdentityNumberValidator : ValueValidator<String> {
    /**
     * Only the length counts; no digit or checksum test is made.
     */
    override fun isValid(value: String): Boolean = value.isNotEmpty() && value.length == 11
}
