/*
 * Gson page of chat items plus total count, both declared nullable.
 */
package chat.model

import app.chat3.ChatItemModel
import com.google.gson.annotations.SerializedName as JsonField

data class ChatListModel(
    @JsonField("items")
    val items: List<ChatItemModel>?,
    @JsonField("totalCount")
    val totalCount: Int?,
)
