package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Object containing utility functions and predefined values for corner sizes.
 */
object CornerSizes {
    /**
     * Creates a [CornerSize] based on a percentage of the container's smallest dimension.
     * @param percent The percentage (0-100).
     * @return A [CornerSize] object representing the calculated corner size.
     */
    fun percentOf(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

    /**
     * Creates a [CornerSize] with a fixed dp value.
     * @param size The size in dp.
     * @return A [CornerSize] object representing the specified size.
     */
    fun dpOf(size: Dp): CornerSize = DpCornerSize(size)

    /** A pre-defined [CornerSize] representing zero size (sharp corner). */
    val zeroCornerSize: CornerSize = object : CornerSize {
        // Ignores shape size and density, so the corner stays sharp at any size.
        override fun toPx(
            shapeSize: Size,
            density: Density,
        ): Float = 0f

        // Without this, the anonymous object would print a generated class name and hash.
        override fun toString(): String = "ZeroCornerSize"
    }
}
