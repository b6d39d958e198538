package app.chat.ui

import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * Remote text message; id overrides the item id, and isFirstInGroupMessage stays var so
 * grouping can change after the list is built.
 */
data class RemoteTextMessage(
    override val id: String,
    val chatId: String,
    override val text: String,
    val createdBy: String,
    override val createdAt: String,
    override var isFirstInGroupMessage: Boolean,
    override val messageFrom: MessageFrom,
    override val isRead: Boolean
) : MessageListItem.ContentMessage.TextContentMessage(
    text = text,
    id = id,
    messageFrom = messageFrom,
    createdAt = createdAt,
    isRead = isRead,
    isFirstInGroupMessage = isFirstInGroupMessage
)
