/*
 * Builds a message dialog with centered text: MessageDialog passes the message to DialogBodyText
 * and places caller-supplied buttons in a padded, right-aligned row. ButtonsSkeleton lays out
 * button slots side by side, giving each one a prepared Modifier that the slot must apply for its
 * width and styling to take effect.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R

@Composable
fun ButtonsSkeleton(
    vararg buttons: @Composable (Modifier) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each slot gets weight(1f, fill = true), so with two buttons each takes half the row
        // width. Padding comes before background, so the palette colour is drawn only inside the
        // padded area.
        buttons.forEach {
            it(
                Modifier
                    .weight(1f, true)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.normal_margin),
                        vertical = dimensionResource(id = R.dimen.small_medium_margin)
                    )
                    .background(ColorPalette.paletteColor11)
            )
        }
    }
}

@Composable
fun DialogBodyText(
    message: String
) {
    // Long messages are cut off after five lines and end with an ellipsis.
    Text(
        text = message,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 5,
        style = MaterialTheme.typography.body1
    )
}

/**
 * titleColor is passed on as contentColor, so it is the default colour for all dialog content, not
 * only the title. DialogBodyText sets its own colour, onSurface.
 */
@Composable
fun MessageDialog(
    message: String,
    title: String? = null,
    titleColor: Color = MaterialTheme.colors.onSurface,
    backgroundColor: Color = ColorPalette.paletteColor11,
    buttons: @Composable () -> Unit = {},
    onDismissClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissClick,
        title = title?.let {
            {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        },
        text = {
            DialogBodyText(message = message)
        },
        buttons = {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                buttons()
            }
        },
        shape = MaterialTheme.shapes.large,
        backgroundColor = backgroundColor,
        contentColor = titleColor
    )
}
