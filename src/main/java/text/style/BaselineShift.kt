package text.style

/**
 * A vertical adjustment to the baseline for text.
 */
@JvmInline
value class BaselineShift(
    /**
     * A multiplier used to adjust the text's vertical position relative to its
     * original baseline.
     */
    val multiplier: Float
)
