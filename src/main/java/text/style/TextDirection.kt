package text.style

/**
 * Defines the base direction for a section of text or paragraph.
 */
@JvmInline
value class TextDirection internal constructor(private val value: Int) {

    /**
     * Codes 1 to 5 are named; anything else, including 0, prints "Invalid".
     */
    override fun toString(): String {
        return when (value) {
            1 -> "Ltr"
            2 -> "Rtl"
            3 -> "Content"
            4 -> "ContentOrLtr"
            5 -> "ContentOrRtl"
            else -> "Invalid"
        }
    }
}
