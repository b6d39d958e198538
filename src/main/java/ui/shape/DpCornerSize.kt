/*
 * Holds a fixed dp corner size and turns it into pixels with the given density. Two instances
 * count as equal when their dp values match, and hashCode follows the same value.
 */
package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** [CornerSize] implementation that specifies a fixed size in density-independent pixels (dp). */
internal class DpCornerSize(
    private val size: Dp,
) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        // shapeSize is unused here, so 8.dp at density 2 gives 16f for every shape size.
        return with(density) { size.toPx() }
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val that = other as? DpCornerSize ?: return false
        if (size != that.size) return false

        return true
    }
}
