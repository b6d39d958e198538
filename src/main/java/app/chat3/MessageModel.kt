/*
 * Holds one chat message read from JSON, which may carry text, an image, a message type and an
 * operation, along with readBy entries and author data. Gson fills the private val fields by
 * reflection and getters expose them, with getOperation filtering out operations whose actionType
 * is missing. equals and hashCode work on the raw fields, not on getter results.
 */
package app.chat3

import work.connect.w.feature.common.chats.common.data.model.MessageTypeModel
import com.google.gson.annotations.SerializedName

class MessageModel {

    fun getChatId(): String? {
        return chatId
    }

    fun getCreatedAt(): String? {
        return createdAt
    }

    fun getCreatedBy(): String? {
        return createdBy
    }

    fun getId(): String? {
        return id
    }

    fun getImage(): ImageModel? {
        return image
    }

    fun getMessageType(): MessageTypeModel? {
        return messageType
    }

    fun getOperation(): OperationModel? {
        // Returns null when the operation or its actionType is absent, so callers can treat an
        // operation without actionType as no operation at all.
        return if (operation?.actionType != null) operation else null
    }

    /**
     * readBy is compared as a List, so the same entries in a different order make two messages
     * unequal.
     */
    fun getReadBy(): List<String>? {
        return readBy
    }

    fun getText(): String? {
        return text
    }

    @SerializedName("_id")
    private val id: String? = null

    @SerializedName("readBy")
    private val readBy: List<String>? = null

    @SerializedName("chatId")
    private val chatId: String? = null

    @SerializedName("text")
    private val text: String? = null

    @SerializedName("createdBy")
    private val createdBy: String? = null

    @SerializedName("createdAt")
    private val createdAt: String? = null

    @SerializedName("image")
    private val image: ImageModel? = null

    @SerializedName("messageType")
    private val messageType: MessageTypeModel? = null

    @SerializedName("operation")
    private val operation: OperationModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false
        val that = other as MessageModel?
        if (id != that!!.id) return false
        if (readBy != that.readBy) return false
        if (chatId != that.chatId) return false
        if (text != that.text) return false
        if (createdBy != that.createdBy) return false
        if (createdAt != that.createdAt) return false
        if (image != that.image) return false
        if (messageType != that.messageType) return false
        // Compares the raw operation field, so two messages whose operations both lack actionType
        // still differ if those operations differ, even though getOperation returns null for both.
        return if (operation != that.operation) false else true
    }

    override fun hashCode(): Int {
        // Folds nine fields with factor 31 in declaration order; changing that order changes the
        // hash values but not equality.
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + if (readBy != null) readBy.hashCode() else 0
        result = 31 * result + if (chatId != null) chatId.hashCode() else 0
        result = 31 * result + if (text != null) text.hashCode() else 0
        result = 31 * result + if (createdBy != null) createdBy.hashCode() else 0
        result = 31 * result + if (createdAt != null) createdAt.hashCode() else 0
        result = 31 * result + if (image != null) image.hashCode() else 0
        result = 31 * result + if (messageType != null) messageType.hashCode() else 0
        result = 31 * result + if (operation != null) operation.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // operation is printed under the label _operation and shows the raw value, not the
        // filtered one from getOperation.
        return "MessageModel(id=" + id + ", readBy=" + readBy + ", chatId=" + chatId + ", text=" + text + ", createdBy=" + createdBy +
                ", createdAt=" + createdAt + ", image=" + image + ", messageType=" + messageType +
                ", _operation=" + operation + ')'
    }
}
