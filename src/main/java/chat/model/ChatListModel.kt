package chat.model

import app.chat3.ChatItemModel
import id.JsonField

/**
 * Paged chat list response; items and totalCount may both be absent.
 */
data class ChatListModel(
    @JsonField("items")
    val items: List<ChatItemModel>?,
    @JsonField("totalCount")
    val totalCount: Int?,
)
