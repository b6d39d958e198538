package text.style

import result.px
import unit.TextFieldPadding

/**
 * Indentation applied to a paragraph.
 *
 * @param firstLine spacing for the first line
 * @param restLine spacing for the subsequent lines
 */
class TextIndent(
    val firstLine: TextFieldPadding = 0.px,
    val restLine: TextFieldPadding = 0.px
) {
    /**
     * Compared field by field, so TextIndent() equals Default even though they are separate
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    /**
     * Must use the same fields as equals: 31 * firstLine.hashCode() + restLine.hashCode().
     */
    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    /**
     * Both indents are 0.px.
     */
    companion object {
        /**
         * Default [TextIndent] where no text indent is applied.
         */
        val Default: TextIndent = TextIndent()
    }
}
