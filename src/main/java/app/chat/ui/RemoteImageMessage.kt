/*
 * A chat image message that adds chatId and createdBy to the image fields it forwards to
 * ImageContentMessage.
 */
package app.chat.ui

import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * isFirstInGroupMessage is a var, so equals and hashCode change when grouping is updated.
 */
data class RemoteImageMessage(
    override val id: String,
    val chatId: String,
    override val imageVO: ImageVO,
    val createdBy: String,
    override val createdAt: String,
    override var isFirstInGroupMessage: Boolean,
    override val messageFrom: MessageFrom,
    override val isRead: Boolean
) : MessageListItem.ContentMessage.ImageContentMessage(
    imageVO = imageVO,
    messageFrom = messageFrom,
    createdAt = createdAt,
    isRead = isRead,
    id = id,
    isFirstInGroupMessage = isFirstInGroupMessage,
)
