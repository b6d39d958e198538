package link

import contract.ValueValidator

/**
 * Accepts a link to an Instagram profile (instagram.com, with or without scheme and www).
 */
class InstagramLinkValidator : ValueValidator<String> {
    /**
     * Trimmed first; the path after ".com/" must be non-empty, without whitespace.
     */
    override fun isValid(value: String): Boolean =
        Regex("^(https?://)?(www\\.)?instagram\\.com/\\S+$", RegexOption.IGNORE_CASE).matches(value.trim())
}
