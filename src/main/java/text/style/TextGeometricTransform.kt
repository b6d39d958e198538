package text.style

/**
 * Defines the transformation in 2D plane applied to the text.
 *
 * @param scaleX for applying a horizontal scale transformation to text.
 * @param skewX for applying a horizontal skew transformation to text.
 */
class TextGeometricTransform(
    val scaleX: Float = 1.0f,
    val skewX: Float = 0.0f
) {
    /**
     * Equality compares both fields, so a new TextGeometricTransform() equals Default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    /**
     * Keep in step with equals; the result is 31 * scaleX.hashCode() + skewX.hashCode().
     */
    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    /**
     * Default is scale 1 and skew 0, which leaves text unchanged.
     */
    companion object {
        /**
         * An object represents default values for [TextGeometricTransform].
         */
        val Default: TextGeometricTransform = TextGeometricTransform()
    }
}
