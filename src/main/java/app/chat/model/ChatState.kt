/*
 * Tells whether a chat exists yet, and carries its id once it has been created.
 */
package app.chat.model

sealed class ChatState {
    object NoChat : ChatState()
    data class ChatCreated(val chatId: String) : ChatState()
}
