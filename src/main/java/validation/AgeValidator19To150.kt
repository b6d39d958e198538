/*
 * Accepts an age string that is empty, zero or from 19 to 150 inclusive; non-numeric text throws
 * NumberFormatException.
 */
package validation

import contract.ValueValidator

class AgeValidator19To150 : ValueValidator<String> {
    override fun isValid(data: String): Boolean =
        if (data.isEmpty() || data.toInt() == 0) {
            true
        } else {
            data.toInt() in (19..150)
        }
    override fun isInvalid(data: String): Boolean = !isValid(data)
}
