/*
 * Chat message record whose fields all default to empty values, including an empty Operation.
 */
package app.chat.model2

data class Message(
    val id: String = "",
    val message: String = "",
    val createdAt: String = "",
    val operation: Operation = Operation()
)
