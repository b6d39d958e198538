/*
 * Holds one chat entry read from JSON. Each private field is bound to its JSON key by
 * @SerializedName and is read through a getter. The class has no setters, so values arrive through
 * Gson's reflective field assignment and are only read afterwards. equals, hashCode and toString
 * all cover the same nine fields, so two entries built from identical payloads compare equal and
 * hash alike.
 */
package app.chat3

import com.google.gson.annotations.SerializedName
import work.connect.w.feature.common.chats.common.data.model.ChatTypeModel

class ChatItemModel {

    fun getCreatedAt(): String? {
        return createdAt
    }

    fun getCreatedBy(): String? {
        return createdBy
    }

    fun getId(): String? {
        return id
    }

    fun getMessages(): MessageModel? {
        return messages
    }

    fun getParticipants(): List<ParticipantModel>? {
        return participants
    }

    fun getType(): ChatTypeModel? {
        return type
    }

    fun getUpdatedAt(): String? {
        return updatedAt
    }

    fun getIsDisabled(): Boolean? {
        return isDisabled
    }

    /**
     * The JSON key _id fills id; the annotation, not the Kotlin property name, decides which key
     * is read.
     */
    @SerializedName("_id")
    private var id: String? = null

    @SerializedName("isDisabled")
    private var isDisabled: Boolean? = null

    @SerializedName("participants")
    private var participants: List<ParticipantModel>? = null

    @SerializedName("messages")
    private var messages: MessageModel? = null

    @SerializedName("createdBy")
    private var createdBy: String? = null

    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("updatedAt")
    private var updatedAt: String? = null

    /**
     * unreadMessages has no getter here, yet it still takes part in equals, hashCode and toString.
     */
    @SerializedName("unreadMessages")
    private var unreadMessages: Int? = null

    @SerializedName("type")
    private var type: ChatTypeModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatItemModel) return false
        val that = other as ChatItemModel?
        if (id != that!!.id) return false
        if (isDisabled != that.isDisabled) return false
        if (participants != that.participants) return false
        if (messages != that.messages) return false
        if (createdBy != that.createdBy) return false
        if (createdAt != that.createdAt) return false
        if (updatedAt != that.updatedAt) return false
        if (unreadMessages != that.unreadMessages) return false
        return type == that.type
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, and Int overflow wraps; if
        // only id is set, with hash h, the result is h times 31 to the eighth power.
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + if (isDisabled != null) isDisabled.hashCode() else 0
        result = 31 * result + if (participants != null) participants.hashCode() else 0
        result = 31 * result + if (messages != null) messages.hashCode() else 0
        result = 31 * result + if (createdBy != null) createdBy.hashCode() else 0
        result = 31 * result + if (createdAt != null) createdAt.hashCode() else 0
        result = 31 * result + if (updatedAt != null) updatedAt.hashCode() else 0
        result = 31 * result + if (unreadMessages != null) unreadMessages.hashCode() else 0
        // Like the other fields, a missing type contributes 0 to the hash.
        result = 31 * result + if (type != null) type.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // messages is printed under the label message, singular, so log text differs slightly from
        // the property name.
        return "ChatItemModel(" +
                "id=" + id +
                ", isDisabled=" + isDisabled +
                ", participants=" + participants +
                ", message=" + messages + ", createdBy=" + createdBy +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt + ", unreadMessages=" + unreadMessages +
                ", type=" + type +
                ')'
    }
}
