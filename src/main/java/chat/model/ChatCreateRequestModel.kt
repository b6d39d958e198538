/*
 * Gson request body for creating a chat: optional order id plus receiver ids.
 */
package chat.model

import com.google.gson.annotations.SerializedName as JsonField

data class ChatCreateRequestModel(
    @JsonField("orderId")
    val orderId: String?,
    @JsonField("receiverIds")
    val receiverIds: List<String>,
)
