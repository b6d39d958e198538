/*
 * Draws one chats-list row from a ChatItem whose interlocutor, last message and unread count come
 * as flows. Each flow is collected into Compose state, so the row recomposes whenever any of them
 * emits. Until the first emission, placeholders stand in for each value. The row has the avatar, a
 * weighted text column and a trailing column with the time and badge. A tap anywhere on the row
 * passes item.id to onClick.
 */
package work.connect.w.feature.common.chats.chat.list.ui.view.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import app.chat.model2.Message
import app.chatstate.Participant
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIndicator
import app.chat.model2.ChatItem as ChatListItem

/**
 * One row of the chats list: the interlocutor's avatar with the online dot, name and last message,
 * with the last message time and the unread count at the end. A click passes the chat id on.
 */
@Composable
fun ChatItem(
    item: ChatListItem,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    // Until the flow emits, a placeholder participant is shown: empty id and name, the
    // undefined-user drawable and OFFLINE status. So the name line starts blank and the online dot
    // starts hidden.
    val participant by item.interlocutor.collectAsState(
        initial = Participant(
            id = "",
            name = "",
            avatar = ImageVO.Resource(R.drawable.undefined_user),
            status = UserStatus.OFFLINE,
        )
    )
    // A default-constructed Message stands in until the flow emits, so its message text and
    // createdAt are what the row shows first.
    val lastMessage by item.lastMessage.collectAsState(initial = Message())
    // Starting at 0 keeps the unread badge hidden until a real count arrives.
    val unreadMessages by item.unreadMessages.collectAsState(initial = 0)

    // clickable comes before padding, so the padded edge is part of the tap target. The id passed
    // on comes from the item itself, not from the collected participant.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(item.id) }
            .padding(MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks the status indicator over the avatar, pinned to its bottom-end corner.
        Box {
            Image(
                imageVO = participant.avatar,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_item_size))
                    .clip(CircleShape)
            )
            // Only ONLINE shows the dot. Every other status, including the placeholder's OFFLINE,
            // shows the bare avatar.
            if (participant.status == UserStatus.ONLINE) {
                UserStatusIndicator(modifier = Modifier.align(Alignment.BottomEnd))
            }
        }
        // weight(1f) gives this column all the width the avatar and trailing column leave. Long
        // names and messages are cut to one line with an ellipsis instead of pushing the time off
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        ) {
            Text(
                text = participant.name,
                style = MaterialTheme.typography.subtitle1,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = lastMessage.message,
                style = MaterialTheme.typography.body2,
                color = ColorPalette.paletteColor15,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Has no weight, so it takes only the width its time text and badge need, aligned to the
        // row's end.
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        ) {
            // createdAt is shown exactly as the message carries it; no date formatting happens
            // here.
            Text(
                text = lastMessage.createdAt,
                style = MaterialTheme.typography.caption,
                color = ColorPalette.paletteColor15,
            )
            // The badge appears only for counts above zero. For example, 3 shows "3" on a
            // circle-clipped paletteColor07 pill, while 0 shows nothing.
            if (unreadMessages > 0) {
                Text(
                    text = unreadMessages.toString(),
                    style = MaterialTheme.typography.caption,
                    color = ColorPalette.paletteWhite,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorPalette.paletteColor07)
                        .padding(horizontal = MaterialTheme.spacing.small),
                )
            }
        }
    }
}
