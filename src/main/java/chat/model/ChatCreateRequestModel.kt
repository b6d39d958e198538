package chat.model

import id.JsonField

/**
 * Request body for creating a chat; orderId is nullable, receiverIds always required.
 */
data class ChatCreateRequestModel(
    @JsonField("orderId")
    val orderId: String?,
    @JsonField("receiverIds")
    val receiverIds: List<String>,
)
