/*
 * Data for creating a chat: an optional order id and receiver ids, which are empty by default.
 */
package app.chat.model

data class CreateChatEntity(
    val orderId: String? = null,
    val receiverIds: List<String> = listOf()
)
