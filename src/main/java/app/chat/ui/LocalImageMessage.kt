/*
 * Concrete image message built on the sealed ImageContentMessage; each property overrides the
 * parent's and is passed straight to its constructor.
 */
package app.chat.ui

import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * isRead and isFirstInGroupMessage default to false, so only sender, time, id and image must be
 * given.
 */
data class LocalImageMessage(
    override val messageFrom: MessageFrom,
    override val createdAt: String,
    override val isRead: Boolean = false,
    override val id: String,
    override val isFirstInGroupMessage: Boolean = false,
    override val imageVO: ImageVO
) : MessageListItem.ContentMessage.ImageContentMessage(
    messageFrom = messageFrom,
    isRead = isRead,
    createdAt = createdAt,
    id = id,
    imageVO = imageVO,
    isFirstInGroupMessage = isFirstInGroupMessage
)
