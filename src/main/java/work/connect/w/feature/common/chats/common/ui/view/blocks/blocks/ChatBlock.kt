/*
 * Draws a chat screen's message area: a row with a time and an optional read tick, and a list that
 * renders one snapshot of the messages with the newest at the bottom. The list keeps one
 * LazyListState that two effects share. One effect reacts to the ChatUiState flow by scrolling and
 * then calling onClear; the other watches which rows are laid out and reports them through
 * onMarkAllAsRead and onMarkItemsAsRead. Each row is chosen by item kind: date text, the caller's
 * content slot for operation messages, or MessageItem, which picks the bubble by sender and hands
 * the body to MessageBody.
 */
package work.connect.w.feature.common.chats.common.ui.view.blocks.blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ui.MessageListItem
import app.chat.ui.MessageListItem.ContentMessage
import app.chatstate.ChatUiState
import app.chatstate.Participant
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
import work.connect.w.feature.common.chats.common.ui.view.items.InterlocutorTextMessageItem
import work.connect.w.feature.common.chats.common.ui.view.items.MyMessageText
import work.connect.w.feature.common.chats.common.ui.view.items.MyTextMessageItem
import work.connect.w.feature.common.common_ui.widget.image.Image

/**
 * The time under a message bubble; with isRead given, one tick for sent and two for read.
 */
@Composable
fun ChatBlock(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    isRead: Boolean? = null,
) {
    // A null isRead draws only the time; false adds the single Done tick and true the DoneAll
    // tick, both 14dp and tinted with the text's colour.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, color = color, style = MaterialTheme.typography.caption)
        if (isRead != null) {
            Icon(
                imageVector = if (isRead) Icons.Filled.DoneAll else Icons.Filled.Done,
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(14.dp),
            )
        }
    }
}

/**
 * The chat's message list, newest message at the bottom (the list holds the newest at index 0).
 * It follows scrollState: Loading waits, ScrollToMessage(index) scrolls there once,
 * AttemptToSendPhoneInChat keeps to the newest item. Scrolling to the newest item marks all as
 * read; the visible messages are reported through onMarkItemsAsRead. Operation messages are drawn
 * by content when withSystemMessages is set.
 */
@Composable
fun ChatBlock(
    messages: List<MessageListItem>,
    scrollState: StateFlow<ChatUiState>,
    participant: Participant,
    onClear: () -> Unit,
    onMarkAllAsRead: () -> Unit,
    onMarkItemsAsRead: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    onOpenImage: (ImageVO) -> Unit,
    content: @Composable ColumnScope.(
        item: MessageListItem.OperationMessage,
        modifier: Modifier,
        messageList: List<MessageListItem>,
        index: Int,
    ) -> Unit = { _, _, _, _ -> },
    withSystemMessages: Boolean = false,
) {
    // Remembered across recompositions and shared by the scroll effect, the visibility watcher and
    // the LazyColumn, so all three act on one scroll position.
    val listState = rememberLazyListState()
    val state by scrollState.collectAsState()

    // Keyed on state and messages.size, so the effect restarts on a new state or a changed count.
    // While AttemptToSendPhoneInChat stays current, each arriving message scrolls back to index 0
    // again.
    LaunchedEffect(state, messages.size) {
        when (val current = state) {
            is ChatUiState.ScrollToMessage -> {
                // An index outside the list, such as 7 with five messages, is skipped without
                // error, but onClear still runs so the request is consumed either way.
                if (current.index in messages.indices) listState.scrollToItem(current.index)
                onClear()
            }
            is ChatUiState.AttemptToSendPhoneInChat -> if (messages.isNotEmpty()) listState.animateScrollToItem(0)
            else -> Unit
        }
    }

    // Reports the visible messages when they change, and not on each new copy of the same list: marking them read
    // comes back as a new copy, which would mark them again without end.
    val shownMessages by rememberUpdatedState(messages)
    // Keyed only on listState, so the watcher starts once; shownMessages is read through
    // rememberUpdatedState, so it sees the newest list without restarting the flow.
    LaunchedEffect(listState) {
        // Each emission pairs the visible indices with the ids at those indices, and getOrNull
        // drops an index past the end of the list. Example: rows 0 and 1 visible with ids a and b
        // call onMarkAllAsRead, then onMarkItemsAsRead with [a, b]; scrolling to rows 3 and 4
        // reports only their two ids.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index }.let { it to it.mapNotNull { index -> shownMessages.getOrNull(index)?.id } } }
            .distinctUntilChanged()
            .collect { (visible, ids) ->
                if (visible.contains(0)) onMarkAllAsRead()
                // Called on every distinct emission, also with an empty list when no row is
                // visible.
                onMarkItemsAsRead(ids)
            }
    }

    // The list the view model hands over changes on its own threads; the column draws one copy of it, so
    // an item index read while measuring is always in range.
    val shown = messages.toList()
    // reverseLayout puts index 0 at the bottom, and the initial scroll position shows it, so the
    // newest message opens in view.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        reverseLayout = true,
        contentPadding = androidx.compose.foundation.layout.PaddingValues(MaterialTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
    ) {
        // Items are keyed by id, so rows keep their position as messages are inserted. An empty id
        // falls back to its position: index 2 becomes local-2.
        itemsIndexed(shown, key = { index, item -> item.id.ifEmpty { "local-$index" } }) { index, item ->
            Column(modifier = Modifier.fillMaxWidth()) {
                // Every item gets a full-width Column, which stays empty for an OperationMessage
                // when withSystemMessages is false. The content slot receives the same copy and
                // index the column iterates, so lookups by index match the drawn rows.
                when (item) {
                    is MessageListItem.DateIndicator -> Text(
                        text = item.date,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption,
                    )

                    is MessageListItem.OperationMessage ->
                        if (withSystemMessages) content(item, Modifier.fillMaxWidth(), shown, index)

                    is ContentMessage -> MessageItem(item, participant, onOpenImage)
                }
            }
        }
    }
}

/**
 * Chooses the bubble by sender: the interlocutor's carries the participant's avatar and name,
 * while Me and Local share the right-aligned own bubble.
 */
@Composable
private fun MessageItem(
    message: ContentMessage,
    participant: Participant,
    onOpenImage: (ImageVO) -> Unit,
) {
    when (message.messageFrom) {
        MessageFrom.Interlocutor -> InterlocutorTextMessageItem(
            avatar = participant.avatar,
            message = message,
            fullName = participant.name,
        ) { contentModifier -> MessageBody(message, contentModifier, onOpenImage) }

        MessageFrom.Me, MessageFrom.Local -> Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // In the own bubble, text is drawn with MyMessageText in the onPrimary colour; only
            // images go through MessageBody.
            MyTextMessageItem(message) { contentModifier ->
                when (message) {
                    is ContentMessage.TextContentMessage -> MyMessageText(
                        modifier = contentModifier,
                        text = message.text,
                        color = MaterialTheme.colors.onPrimary,
                    )

                    is ContentMessage.ImageContentMessage -> MessageBody(message, contentModifier, onOpenImage)
                }
            }
        }
    }
}

/**
 * Draws plain text for text messages. Images are a fixed 200dp square whose tap passes the
 * message's ImageVO to onOpenImage.
 */
@Composable
private fun MessageBody(message: ContentMessage, modifier: Modifier, onOpenImage: (ImageVO) -> Unit) {
    when (message) {
        is ContentMessage.TextContentMessage -> Text(text = message.text, modifier = modifier)
        is ContentMessage.ImageContentMessage -> Image(
            imageVO = message.imageVO,
            modifier = modifier
                .size(200.dp)
                .clickable { onOpenImage(message.imageVO) },
        )
    }
}
