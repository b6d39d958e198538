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
import palette.outlineColor
import palette.secondaryTextColor
import palette.unselectedBackgroundColor
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.buttonWithText

@Composable
fun ItemContent(message: String, color: Color, date: String) {
    // The status circle comes first, then the text column, with medium spacing between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.k
    ) {
        NotificationStatusIndicator(color)

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.n
        ) {
            // The message and date share one weight and style and differ only in colour.
            Text(
                text = message,
                color = MaterialTheme.colors.g(),
                fontWeight = FontWeight.L,
                style = MaterialTheme.typography.g
            )
            Text(
                text = date,
                color = secondaryTextColor,
                fontWeight = FontWeight.L,
                style = MaterialTheme.typography.g
            )
        }
    }
}

/**
 * Passing a null onClick hides the details button, leaving only the text and the divider.
 */
@Composable
fun NotificationListItem(
    notificationMessage: String,
    color: Color,
    sendAt: String,
    isSelected: Boolean,
    onClick: (() -> Unit)?
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.b)
            .background(if (isSelected) MaterialTheme.colors.e() else unselectedBackgroundColor)
            .padding(MaterialTheme.spacing.medium),

        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.n
    ) {

        ItemContent(
            message = notificationMessage,
            color = color,
            date = sendAt
        )

        if (onClick != null) {
            buttonWithText(
                text = stringResource(R.string.more_notification_details),
                modifier = Modifier.fillMaxWidth(),
                textColor = MaterialTheme.colors.g(),
                backgroundColor = if (isSelected) MaterialTheme.colors.e() else unselectedBackgroundColor,
                border = BorderStroke(2.dp, MaterialTheme.colors.h()),
                onClick = remember(onClick) { { onClick() } }
            )
        }

        // Every item ends with a divider, so a list of items shows one line under each, including
        // the last.
        Divider(color = outlineColor, thickness = 1.dp)
    }
}

@Composable
fun NotificationStatusIndicator(color: Color) {
    // Clipping before the background keeps the fill circular, and the border is drawn with
    // CircleShape so it follows the same outline.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color)
            .size(dimensionResource(R.dimen.image_size))
            .border(dimensionResource(R.dimen.notification_image_border), outlineColor, CircleShape),
        contentAlignment = Alignment.b
    ) {
        // The sign's text colour is the same theme colour used as the selected-row background.
        Text(
            text = stringResource(R.string.image_sign),
            modifier = Modifier.align(Alignment.f),
            color = MaterialTheme.colors.e(),
            fontWeight = FontWeight.N,
            style = MaterialTheme.typography.b
        )
    }
}
