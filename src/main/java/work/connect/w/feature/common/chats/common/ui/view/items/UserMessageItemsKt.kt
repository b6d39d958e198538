/*
 * Renders chat message rows in Compose: a circular bordered avatar, a bubble for another
 * participant's messages and a bubble for the user's own. Each bubble takes its body from the
 * caller as a composable lambda and adds a ChatBlock with the message's createdAt, coloured
 * through messageFrom. isFirstInGroupMessage picks avatar or blank space and is passed to the
 * bubble shape. Both sides reserve the avatar width, at opposite ends, so bubbles line up.
 */
package work.connect.w.feature.common.chats.common.ui.view.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import bubble.MyMessageShape
import app.chat.ui.MessageListItem
import app.chat.ui.getMessageBackgroundColor
import app.chat.ui.getMessageTextColor
import app.ui.shape.NotchedShape
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.ChatBlock
import work.connect.w.feature.common.common_ui.widget.image.Image

/**
 * The avatar dimension is shared with the spacer and paddings below, so changing it shifts every
 * bubble; clip precedes border so the image itself is cut to the circle.
 */
@Composable
fun ChatUserAvatar(avatar: ImageVO) =
	Image(
		avatar,
		modifier =
			Modifier
				.size(dimensionResource(R.dimen.size_of_chat_user_avatar))
				.clip(CircleShape)
				.border(
					dimensionResource(R.dimen.border_of_chat_user_avatar),
					ColorPalette.paletteColor11,
					CircleShape
				)
	)

@Composable
fun InterlocutorTextMessageItem(
	avatar: ImageVO,
	message: MessageListItem.ContentMessage,
	fullName: String,
	modifier: Modifier = Modifier,
	content: @Composable ColumnScope.(modifier: Modifier) -> Unit
) = Row(modifier, horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.extraSmall), verticalAlignment = Alignment.Top) {
	// Later messages in a group get a spacer of the same width, so their bubbles start at the same
	// x position.
	if (message.isFirstInGroupMessage)
		ChatUserAvatar(avatar)
	else
		Spacer(Modifier.width(dimensionResource(R.dimen.size_of_chat_user_avatar)))
	Box(
		Modifier
			.padding(start = 0.dp, top = 0.dp, end = dimensionResource(R.dimen.size_of_chat_user_avatar), bottom = 0.dp)
			.background(message.messageFrom.getMessageBackgroundColor(), shape = NotchedShape(cutStart = message.isFirstInGroupMessage))
			.padding(
				start = LocalSpacing.current.medium,
				top = LocalSpacing.current.small,
				end = LocalSpacing.current.small,
				bottom = LocalSpacing.current.extraSmall
			),
		contentAlignment = Alignment.TopStart,
	) {
		// The bottom padding leaves room under the name and content for the ChatBlock aligned to
		// BottomEnd.
		Column(modifier = Modifier.padding(bottom = LocalSpacing.current.medium).align(Alignment.TopStart)) {
			Text(
				fullName,
				color = message.messageFrom.getMessageTextColor(),
				fontWeight = FontWeight.SemiBold,
				style = MaterialTheme.typography.subtitle2
			)

			// The caller gets a bare Modifier here, while MyTextMessageItem passes padding.
			content(Modifier)
		}
		ChatBlock(
			modifier = Modifier.align(Alignment.BottomEnd),
			text = message.createdAt,
			color = message.messageFrom.getMessageTextColor()
		)
	}
}

/**
 * The RowScope receiver fits MyTextMessageItem's content lambda; wrapContentWidth keeps the text
 * to its own width.
 */
@Composable
fun RowScope.MyMessageText(modifier: Modifier = Modifier, text: String, color: Color) = Text(
	text = text,
	modifier = modifier
		.padding(bottom = MaterialTheme.spacing.medium)
		.wrapContentWidth(),
	color = color,
)

/**
 * Outer start padding is avatar size plus extraSmall, then the own-message shape, then inner
 * padding.
 */
@Composable
fun MyTextMessageItem(message: MessageListItem.ContentMessage, modifier: Modifier = Modifier, content: @Composable RowScope.(modifier: Modifier) -> Unit) = Row(
	modifier = modifier
		.padding(
			start = dimensionResource(R.dimen.size_of_chat_user_avatar) + MaterialTheme.spacing.extraSmall,
			top = 0.dp,
			end = 0.dp,
			bottom = 0.dp,
		)
		.background(message.messageFrom.getMessageBackgroundColor(), shape = MyMessageShape(message.isFirstInGroupMessage))
		.padding(
			start = MaterialTheme.spacing.small,
			top = MaterialTheme.spacing.small,
			end = MaterialTheme.spacing.medium,
			bottom = MaterialTheme.spacing.extraSmall
		),
	horizontalArrangement = Arrangement.Start,
	verticalAlignment = Alignment.Bottom,
) {
	// With the row bottom-aligned, the ChatBlock sits level with the content's last line; this
	// padding keeps the content clear of it.
	content(Modifier.padding(bottom = MaterialTheme.spacing.extraSmall, end = MaterialTheme.spacing.small))
	// Only own messages pass isRead to ChatBlock.
	ChatBlock(
		text = message.createdAt,
		color = message.messageFrom.getMessageTextColor(),
		isRead = message.isRead
	)
}
