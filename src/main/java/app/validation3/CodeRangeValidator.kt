/*
 * Validates a short numeric code against the range 1 to 100000.
 */
package app.validation3

import contract.ValueValidator

class CodeRangeValidator : ValueValidator<String> {
    override fun isValid(value: String): Boolean = try {
        // "007" passes as 7, "123456" fails the range check, and "12a" throws and yields false.
        if (value.isNotEmpty() && value.length <= 6) value.toInt() in 1..100000
        else false
    } catch (e: Exception) {
        false
    }
}
