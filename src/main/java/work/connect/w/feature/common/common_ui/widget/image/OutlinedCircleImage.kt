/*
 * Draws an image as a circle with a colored ring around it by configuring LoadableImage with a
 * circular shape, a border and a circle-crop transformation. Colors come from the app palette, and
 * callers can replace only the error content, which defaults to a yellow warning icon.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import coil.transform.CircleCropTransformation

/**
 * borderWidth is a plain Float turned into dp, so the default 7f gives a 7.dp ring.
 */
@Composable
fun OutlinedCircleImage(
    image: Any,
    modifier: Modifier = Modifier,
    borderWidth: Float = 7f,
    color: Color = ColorPalette.paletteColor13,
    backgroundColor: Color = ColorPalette.paletteColor11,
    error: @Composable (Modifier) -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = it,
            tint = Color.Yellow
        )
    }
) {
    // CircleShape clips the surface and shapes the border, while CircleCropTransformation crops
    // the decoded bitmap itself to a circle; content scale and the drawable placeholder keep
    // LoadableImage's defaults.
    LoadableImage(
        image = image,
        modifier = modifier,
        shape = CircleShape,
        color = backgroundColor,
        border = BorderStroke(borderWidth.dp, color),
        transformations = listOf(CircleCropTransformation()),
        placeholder = {
            CircularProgressIndicator(
                modifier = it,
                color = MaterialTheme.colors.primary
            )
        },
        error = error
    )
}
