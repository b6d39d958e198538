package border

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/**
 * Rounds the corners by [cornerRadius] (clipping what follows) and draws [stroke] along that
 * rounded outline.
 */
fun Modifier.strokeBorder(cornerRadius: Dp, stroke: BorderStroke): Modifier {
    val shape = RoundedCornerShape(cornerRadius)
    // Clip comes first so the border is drawn inside it; one shape keeps the stroke on the rounded
    // corners.
    return clip(shape).border(stroke, shape)
}
