/*
 * Tells whether a chat message is an operation or plain text.
 */
package work.connect.w.feature.common.chats.chat.ui.data

enum class MessageType {
    Operation,
    Text
}
