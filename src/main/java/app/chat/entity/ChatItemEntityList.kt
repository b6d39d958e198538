package app.chat.entity

/**
 * Data class representing a chat item entity list.
 *
 * @property items The list of [ChatItemEntity] objects.
 * @property itemsInTotal The total number of items in the list.
 */
data class ChatItemEntityList(
    val items: List<ChatItemEntity>,
    val itemsInTotal: Int
)
