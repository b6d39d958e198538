/*
 * Draws one notification card in Compose: a round status indicator, the message and date, an
 * optional details button and a divider. NotificationListItem is the entry point. It passes the
 * text and color to ItemContent, which puts NotificationStatusIndicator beside the texts.
 * Selection changes only the background color of the card and the button. A null onClick removes
 * the button entirely. These functions hold no state of their own; selection and click handling
 * come from the caller.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info.list.notifications

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import app.theme.ColorPalette

@Composable
fun ItemContent(message: String, color: Color, date: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator is tinted with the caller's color and sits before the texts, spaced by the
        // medium gap.
        NotificationStatusIndicator(color)

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h3
            )
            // Same style and weight as the message, so only the palette color sets the date apart.
            Text(
                text = date,
                color = ColorPalette.paletteColor15,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h3
            )
        }
    }
}

@Composable
fun NotificationListItem(
    notificationMessage: String,
    color: Color,
    sendAt: String,
    isSelected: Boolean,
    onClick: (() -> Unit)?
) {

    // Order matters: clip comes before background so the fill is rounded, and padding comes after
    // background so the padded area is also filled.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(if (isSelected) MaterialTheme.colors.onPrimary else ColorPalette.paletteColor11)
            .padding(MaterialTheme.spacing.medium),

        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ItemContent(
            message = notificationMessage,
            color = color,
            date = sendAt
        )

        // A null onClick hides the details button, leaving only the content and divider.
        if (onClick != null) {
            // The button background follows the card's selected color so it blends in, while the
            // primary border gives its outline.
            ButtonWithText(
                text = stringResource(R.string.more_notification_details),
                modifier = Modifier.fillMaxWidth(),
                contentColor = MaterialTheme.colors.onSurface,
                backgroundColor = if (isSelected) MaterialTheme.colors.onPrimary else ColorPalette.paletteColor11,
                border = BorderStroke(2.dp, MaterialTheme.colors.primary),
                onClick = remember(onClick) { { onClick() } }
            )
        }

        // The divider sits inside the padded card, below the content or the button.
        Divider(color = ColorPalette.paletteColor13, thickness = 1.dp)
    }
}

@Composable
fun NotificationStatusIndicator(color: Color) {
    // Clip comes before background so the colored fill is circular. The border uses the same
    // circle shape, so its ring is drawn over the fill's edge.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color)
            .size(dimensionResource(R.dimen.image_size))
            .border(dimensionResource(R.dimen.notification_image_border), ColorPalette.paletteColor13, CircleShape),
        contentAlignment = Alignment.TopCenter
    ) {
        // The child's own CenterEnd alignment overrides the box's TopCenter contentAlignment, so
        // the sign sits at the right middle of the circle.
        Text(
            text = stringResource(R.string.image_sign),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
    }
}
