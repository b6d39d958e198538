/*
 * Draws a painter inside a filled circle with a thin border, for use as the round icon on the
 * create-order screen.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

// The icon is always sized from the dimension resource; the modifier parameter is not applied to it.
@Composable
fun CreateOrderIcon(
    painter: Painter,
    borderColor: Color,
    backgroundColor: Color = Color.Red,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: size fixes the bounds, clip cuts them to a circle, and border and
    // background cover the whole circle. Padding comes last, so only the image is inset by the
    // small spacing. With ContentScale.Inside the image is only scaled down to fit, never scaled
    // up.
    Image(
        painter = painter,
        contentDescription = "avatar",
        contentScale = ContentScale.Inside,
        modifier = Modifier
            .size(dimensionResource(R.dimen.create_order_image_size))
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .background(color = backgroundColor)
            .padding(MaterialTheme.spacing.small)
    )
}
