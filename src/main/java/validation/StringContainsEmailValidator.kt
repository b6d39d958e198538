package validation

import android.util.Patterns

/**
 * True when an email address stands anywhere in the text, e.g. "write me at a@b.com".
 */
class StringContainsEmailValidator {
    /**
     * Uses find, not matches, so the address may sit among other text.
     */
    fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).find()
}
