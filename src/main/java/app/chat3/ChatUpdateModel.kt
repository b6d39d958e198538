/*
 * Describes a chat update read from JSON: identity, author, latest message, operation list,
 * participants, task link, unread count and update time. Gson sets the private annotated fields,
 * getters expose them, and equals and hashCode compare the same eight fields.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

/**
 * unreadMessages defaults to 0 when the key is absent.
 */
class ChatUpdateModel {

    fun getCreatedBy(): String? {
        return createdBy
    }

    fun getMessages(): MessageModel? {
        return messages
    }

    fun getParticipants(): List<ParticipantModel>? {
        return participants
    }

    fun getTaskId(): String? {
        return taskId
    }

    fun getUnreadMessages(): Int {
        return unreadMessages
    }

    fun getUpdatedAt(): String? {
        return updatedAt
    }

    /**
     * This history holds OperationModel items, unlike ChatModel, whose history uses
     * OperationHistoryModel.
     */
    fun getOperationsHistory(): List<OperationModel>? {
        return operationsHistory
    }

    fun getId(): String? {
        return id
    }

    @SerializedName("_id")
    private var id: String? = null

    @SerializedName("createdBy")
    private var createdBy: String? = null

    @SerializedName("messages")
    private var messages: MessageModel? = null

    @SerializedName("operationsHistory")
    private var operationsHistory: List<OperationModel>? = null

    @SerializedName("participants")
    private var participants: List<ParticipantModel>? = null

    @SerializedName("taskId")
    private var taskId: String? = null

    /**
     * As a non-null Int, this field is compared by plain value equality and added to the hash
     * without a null check.
     */
    @SerializedName("unreadMessages")
    private var unreadMessages: Int = 0

    @SerializedName("updatedAt")
    private var updatedAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatUpdateModel) return false
        // The is-check already excluded null, so the assertion on that cannot throw.
        val that = other as ChatUpdateModel?
        if (id != that!!.id) return false
        if (createdBy != that.createdBy) return false
        if (messages != that.messages) return false
        if (operationsHistory != that.operationsHistory) return false
        if (participants != that.participants) return false
        if (taskId != that.taskId) return false
        if (unreadMessages != that.unreadMessages) return false
        // equals and hashCode both handle null fields.
        return if (updatedAt != that.updatedAt) false else true
    }

    /**
     * Any nullable field that is missing contributes 0 to the hash.
     */
    override fun hashCode(): Int {
        // Example: with every nullable field absent and unreadMessages 3, result stays 0 through
        // taskId, becomes 3, then 93 after the final step.
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (operationsHistory?.hashCode() ?: 0)
        result = 31 * result + if (participants != null) participants.hashCode() else 0
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + unreadMessages
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // id is printed as _id and messages as message, so these labels differ from the property
        // names.
        return "ChatUpdateModel(_id=" + id + ", createdBy=" +
                createdBy + ", message=" + messages + ", operationsHistory=" +
                operationsHistory + ", participants=" + participants + ", taskId=" + taskId + ", unreadMessages=" +
                unreadMessages + ", updatedAt=" + updatedAt + ')'
    }
}
