/*
 * Wraps one Int that encodes a text alignment, and names that code in toString.
 */
package text.style

/**
 * Specifies the alignment of text.
 */
@JvmInline
value class TextSemanticsMapper internal constructor(internal val value: Int) {

    override fun toString(): String {
        // Codes 1 to 6 have names. Any other Int, including 0, prints as Invalid.
        return when (value) {
            1 -> "Left"
            2 -> "Right"
            3 -> "Center"
            4 -> "Justify"
            5 -> "Start"
            6 -> "End"
            else -> "Invalid"
        }
    }
}
