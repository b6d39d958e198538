/*
 * Concrete text message built on the sealed TextContentMessage; each property overrides the
 * parent's and is forwarded to its constructor.
 */
package app.chat.ui

import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * isRead and isFirstInGroupMessage default to false, so callers supply only sender, time, id and
 * text.
 */
data class LocalTextMessage(
    override val messageFrom: MessageFrom,
    override val createdAt: String,
    override val isRead: Boolean = false,
    override val isFirstInGroupMessage: Boolean = false,
    override val id: String,
    override val text: String
) : MessageListItem.ContentMessage.TextContentMessage(
    messageFrom = messageFrom,
    isRead = isRead,
    createdAt = createdAt,
    id = id,
    text = text,
    isFirstInGroupMessage = isFirstInGroupMessage
)
