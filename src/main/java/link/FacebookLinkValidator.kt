package link

import contract.ValueValidator

/**
 * Accepts a link to a Facebook page (facebook.com or fb.com, with or without scheme and www/m).
 */
class FacebookLinkValidator : ValueValidator<String> {
    /**
     * The value is trimmed first, and the path after ".com/" must be non-empty with no whitespace.
     */
    override fun isValid(value: String): Boolean =
        Regex("^(https?://)?(www\\.|m\\.)?(facebook|fb)\\.com/\\S+$", RegexOption.IGNORE_CASE).matches(value.trim())
}
