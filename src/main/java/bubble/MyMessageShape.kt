package bubble

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.ui.shape.NotchedShape

/**
 * Bubble of the user's own message: the interlocutor's NotchedShape mirrored, so the sharp corner
 * and notch of a first-in-group message sit on the end side.
 */
class MyMessageShape(private val cutEnd: Boolean) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The cast needs NotchedShape to return a Generic outline; any other outline type throws.
        val notched = NotchedShape(cutEnd).createOutline(size, layoutDirection, density) as Outline.Generic
        // Scale by -1, then shift by -width, maps x to width - x: with width 200, x 0 goes to 200
        // and x 50 to 150.
        val mirror = Matrix().apply {
            scale(-1f, 1f)
            translate(-size.width, 0f)
        }
        return Outline.Generic(Path().apply {
            addPath(notched.path)
            transform(mirror)
        })
    }
}
