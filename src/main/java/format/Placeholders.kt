package format

/**
 * Server texts mark a value as "%value"; the app formats them with "%s".
 */
fun normalizePlaceholders(text: String): String = replacePlaceholder(text, "%value", "%s")

/**
 * Replaces every occurrence, left to right, without overlapping matches.
 */
fun replacePlaceholder(text: String, placeholder: String, replacement: String): String =
    text.replace(placeholder, replacement)
