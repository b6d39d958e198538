package chat.model

import id.JsonField

/**
 * Response carrying only a message string for a chat-disable call.
 */
data class DisableChatModel (
    @JsonField("message")
    var message: String
)
