package strings

/**
 * Fills the placeholders of a translated message: each occurrence of [placeholder] takes the next
 * value in order; placeholders left over once the values run out stay as they are.
 */
fun String.insertValues(values: List<String>, placeholder: String): String {
    // An empty placeholder would match at every position, so the text is returned unchanged.
    if (placeholder.isEmpty()) return this
    val result = StringBuilder()
    var start = 0
    var valueIndex = 0
    // For example, "{} of {}" with ["3"] and placeholder "{}" gives "3 of {}"; values beyond the
    // placeholders are ignored.
    while (valueIndex < values.size) {
        val at = indexOf(placeholder, start)
        if (at < 0) break
        result.append(this, start, at).append(values[valueIndex])
        start = at + placeholder.length
        valueIndex++
    }
    result.append(this, start, length)
    return result.toString()
}
