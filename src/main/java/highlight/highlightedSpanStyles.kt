package highlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Span styles that colour every occurrence of highlight inside text; an empty highlight, or one
 * not found in text, gives no spans.
 */
fun highlightedSpanStyles(
    highlight: String,
    text: String,
    color: Color,
): List<AnnotatedString.Range<SpanStyle>> {
    // An empty highlight would match at the same index forever.
    if (highlight.isEmpty()) return emptyList()
    val spans = mutableListOf<AnnotatedString.Range<SpanStyle>>()
    var start = text.indexOf(highlight)
    while (start >= 0) {
        val end = start + highlight.length
        spans.add(AnnotatedString.Range(SpanStyle(color = color), start, end))
        // Resumes at end, so matches never overlap: "aa" in "aaaa" gives 0..2 and 2..4.
        start = text.indexOf(highlight, end)
    }
    return spans
}
