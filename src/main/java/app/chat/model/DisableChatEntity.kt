/*
 * Holds a single message string that is tied to disabling a chat.
 */
package app.chat.model

data class DisableChatEntity(
    val message: String
)
