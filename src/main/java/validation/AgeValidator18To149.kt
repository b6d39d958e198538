/*
 * Accepts an age string that is empty, zero or from 18 to 149 inclusive; non-numeric text throws
 * NumberFormatException.
 */
package validation

import contract.ValueValidator

class AgeValidator18To149 : ValueValidator<String> {
    override fun isValid(data: String): Boolean =
        if (data.isEmpty() || data.toInt() == 0) {
            true
        } else {
            data.toInt() in (18..149)
        }

    override fun isInvalid(data: String): Boolean = !isValid(data)
}
