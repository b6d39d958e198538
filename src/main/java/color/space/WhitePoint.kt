/*
 * Holds a chromaticity pair and turns it into XYZ with Y fixed at 1, so (0.25, 0.5) gives [0.5, 1,
 * 0.5]; a y of zero gives infinite or NaN components instead of throwing.
 */
package color.space

/**
 * A white point given by its chromaticity coordinates `(x, y)`.
 */
class WhitePoint(val chromaticityX: Float, val chromaticityY: Float) {

    /**
     * @return This white point as CIE XYZ coordinates.
     */
    val xyz: FloatArray
        get() = floatArrayOf(
            chromaticityX / chromaticityY, 1.0f,
            (1f - chromaticityX - chromaticityY) / chromaticityY
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhitePoint) return false

        // Float.compareTo, unlike ==, treats NaN as equal to itself and 0.0 as different from
        // -0.0, which keeps equality consistent with hashCode.
        if (chromaticityX.compareTo(other.chromaticityX) != 0) return false
        if (chromaticityY.compareTo(other.chromaticityY) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chromaticityX.hashCode()
        result = 31 * result + chromaticityY.hashCode()
        return result
    }

    override fun toString(): String {
        return "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
    }


}
