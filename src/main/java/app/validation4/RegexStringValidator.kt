/*
 * Accepts a string only when all of it matches Android's email-address pattern.
 */
package app.validation4

import android.util.Patterns
import contract.ValueValidator

class RegexStringValidator : ValueValidator<String> {
    override fun isValid(value: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }
}
