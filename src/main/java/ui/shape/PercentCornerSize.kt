package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * A [CornerSize] implementation that takes a percentage as a [percent] and returns a
 * [CornerSize] in pixels based on the shape's smallest dimension.
 */
class PercentCornerSize(val percent: Float) : CornerSize {
    init {
        // Checked at construction, so toPx never has to clamp the result.
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(
        shapeSize: Size,
        density: Density,
    ): Float {
        val minDimension = shapeSize.minDimension
        // Uses the smaller side, e.g. 50% of a 200×80 shape gives 40px, half the height, making a
        // pill shape.
        return percent / 100f * minDimension
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        if (percent != other.percent) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }
}
