/*
 * Defines Material corner shapes: 2dp, 8dp and 16dp rounded corners for small, medium and large.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes as MaterialShapes
import androidx.compose.ui.unit.dp

object Shapes {
    val cornerShapes = MaterialShapes(
        small = RoundedCornerShape(2.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(16.dp)
    )
}
