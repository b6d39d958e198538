/*
 * Sealed hierarchy of rows in a chat message list: operation entries, date separators, and text or
 * image content messages. Every row exposes an id through the root class, and each subclass fills
 * it by passing its own value upward.
 */
package app.chat.ui

import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

/**
 * id is open so subclasses may override it with their own property while still handing it to this
 * constructor.
 */
sealed class MessageListItem(
    open val id: String,
) {

    /**
     * Operation here is the app.chat.ui Operation from this package, not the one in
     * app.chat.model2.
     */
    data class OperationMessage(
        val messageFrom: MessageFrom,
        val createdAt: String,
        override val id: String,
        val operation: Operation
    ) : MessageListItem(id = id)

    /**
     * Uses the date text as its id, so two indicators for the same date have equal ids.
     */
    data class DateIndicator(
        val date: String
    ) : MessageListItem(id = date)

    /**
     * Holds the fields shared by text and image messages; being sealed, its subclasses must live
     * in the same package and module.
     */
    sealed class ContentMessage(
        open val messageFrom: MessageFrom,
        open val createdAt: String,
        open val isRead: Boolean,
        open val isFirstInGroupMessage: Boolean,
        override val id: String
    ) : MessageListItem(id = id) {

        /**
         * Overrides id and adds text, passing sender, time, read flag and grouping straight to
         * ContentMessage.
         */
        sealed class TextContentMessage(
            open val text: String,
            override val id: String,
            messageFrom: MessageFrom,
            createdAt: String,
            isRead: Boolean,
            isFirstInGroupMessage: Boolean
        ) : ContentMessage(
            messageFrom = messageFrom,
            isRead = isRead,
            createdAt = createdAt,
            id = id,
            isFirstInGroupMessage = isFirstInGroupMessage
        )

        /**
         * Adds only imageVO; unlike the text variant, it takes id as a plain parameter rather than
         * overriding it.
         */
        sealed class ImageContentMessage(
            open val imageVO: ImageVO,
            messageFrom: MessageFrom,
            createdAt: String,
            isRead: Boolean,
            id: String,
            isFirstInGroupMessage: Boolean
        ) : ContentMessage(
            messageFrom = messageFrom,
            isRead = isRead,
            createdAt = createdAt,
            id = id,
            isFirstInGroupMessage = isFirstInGroupMessage
        )
    }
}
