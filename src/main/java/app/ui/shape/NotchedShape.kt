/*
 * Builds a Compose outline for a panel whose corners follow 50-pixel arcs, with cutStart choosing
 * a straight top edge and slanted start instead of a rounded top-left corner. Offsets are raw
 * pixels, and neither density nor layoutDirection changes the path.
 */
package app.ui.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class NotchedShape(private val cutStart: Boolean) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) = Outline.Generic(Path().apply {
        // The path begins at the origin; without cutStart, forceMoveTo false adds a line from the
        // origin to the arc start at (30, 25).
        if (cutStart) {
            lineTo(size.width - 25f, 0f)
        } else {
            arcTo(Rect(Offset(30f, 0f), Size(50f, 50f)), 180f, 90f, false)
            lineTo(size.width - 25f, 0f)
        }
        // The arc starts at the bottom of the top-right box, (width - 25, 50), and sweeps 270
        // degrees to end at (width, 25).
        arcTo(Rect(Offset(size.width - 50f, 0f), Size(50f, 50f)), 90f, 270f, false)
        lineTo(size.width, size.height)
        arcTo(Rect(Offset(size.width - 50f, size.height - 50f), Size(50f, 50f)), 0f, 90f, false)
        lineTo(size.width - 30f, size.height)
        // Sweeping from 90 to 190 degrees, the arc ends near (30.4, height - 29.3).
        arcTo(Rect(Offset(30f, size.height - 50f), Size(50f, 50f)), 90f, 100f, false)
        if (cutStart) {
            // Only the cut variant adds this point, so close() draws the slanted edge back to the
            // origin.
            lineTo(30f, 30f)
        }
        close()
    })
}
