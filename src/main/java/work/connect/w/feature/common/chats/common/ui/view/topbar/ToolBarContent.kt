/*
 * Draws a chat top bar row with a back button, a circular avatar that can carry an online dot, and
 * the participant's name above a status line. The avatar and name come from the participant unless
 * imageVO or nameOverride is given. It holds no state of its own and reads everything from its
 * parameters, the theme and resources on each recomposition.
 */
package work.connect.w.feature.common.chats.common.ui.view.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.chatstate.Participant
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIndicator

@Composable
fun ToolBarContent(
    participant: Participant,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onImageClick: (() -> Unit)? = null,
    imageVO: ImageVO? = null,
    nameOverride: String? = null,
) {
    Row(
        modifier = modifier
    ) {
        BackButton(onClick = onBackClick)
        // The Box stacks the online indicator over the avatar; it is drawn after the IconButton,
        // so it sits on top at the bottom-end corner.
        Box(
            modifier = Modifier.padding(top = MaterialTheme.spacing.extraSmall)
        ) {
            // With a null onImageClick the button can still be enabled, but a tap does nothing
            // because the call is made with ?.invoke.
            IconButton(
                onClick = {
                    onImageClick?.invoke()
                },
                modifier = Modifier.size(dimensionResource(R.dimen.avatar_item_size)),
                // The avatar is clickable only for a known participant
                enabled = participant != Participant(
                    id = "",
                    name = "Unknown",
                    avatar = ImageVO.Resource(R.drawable.undefined_user),
                    status = UserStatus.OFFLINE
                )
            ) {
                // A non-null imageVO replaces participant.avatar; with null, the participant's own
                // avatar is shown, clipped to a circle of the same size as the button.
                Image(
                    imageVO = imageVO ?: participant.avatar,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.avatar_item_size))
                        .clip(CircleShape)
                )
            }
            // Only ONLINE adds the dot; every other status shows the avatar alone.
            if (participant.status == UserStatus.ONLINE)
                UserStatusIndicator(
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
        }
        // Padding on all sides gives the Spacer a width of twice the normal spacing between avatar
        // and text.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.normal))
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        ) {
            // Any non-null nameOverride wins, an empty string included.
            Text(
                text = nameOverride ?: participant.name,
                style = MaterialTheme.typography.h3,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold
            )
            // The status line is shown for every status, offline too, using the string resource
            // held in participant.status.status.
            Text(
                text = stringResource(participant.status.status),
                style = MaterialTheme.typography.h4,
                color = ColorPalette.paletteColor15,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
