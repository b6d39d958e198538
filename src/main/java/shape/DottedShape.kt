/*
 * A Compose Shape whose outline is a row of ovals across the full width. Each oval is as tall as
 * the bounds and half as wide as its slot.
 */
package shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(
    private val step: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // The dot count is rounded rather than truncated. For example, a width of 100px with a
        // step of 30px gives round(3.33) = 3 slots of 33.3px each, so the slots span the whole
        // width. A width under half a step rounds to zero dots and gives an empty outline.
        val itemCount = (size.width/stepPx).roundToInt()
        val width = size.width / itemCount
        val height = size.height
        // each dot fills half of its slot, leaving the other half as the gap
        val roundRectSize = Size(
            width = width / 2,
            height = height
        )
        repeat(itemCount) { i ->
            val offset = Offset(width * i, 0f)
            path.addOval(Rect(offset, roundRectSize))
        }
        path.close()
        return Outline.Generic(path)
    }
}
