package highlight

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Span styles that draw every occurrence of highlightedPart inside text with the given weight; an
 * empty highlightedPart, or one not found in text, gives no spans.
 */
fun buildHighlightedString(
    highlightedPart: String,
    text: String,
    fontWeight: FontWeight,
): List<AnnotatedString.Range<SpanStyle>> {
    // An empty part would match at every index without advancing, so the loop would never end.
    if (highlightedPart.isEmpty()) return emptyList()
    val spans = mutableListOf<AnnotatedString.Range<SpanStyle>>()
    var start = text.indexOf(highlightedPart)
    while (start >= 0) {
        val end = start + highlightedPart.length
        spans.add(AnnotatedString.Range(SpanStyle(fontWeight = fontWeight), start, end))
        // Searching from end stops overlapping matches: "aa" in "aaa" gives one span, 0 to 2.
        start = text.indexOf(highlightedPart, end)
    }
    return spans
}
