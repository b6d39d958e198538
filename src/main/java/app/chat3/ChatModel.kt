/*
 * Holds a full chat read from JSON: participants, a wrapped message list, operation history, task
 * and order links, a timer value and meldeVex entries. Gson fills the private annotated fields by
 * reflection, and callers read them through getters; type has no getter and is reached only
 * through equals, hashCode and toString. Equality and hashing cover all thirteen fields in the
 * same order. Any field that differs makes two chats unequal, and list contents are compared
 * element by element.
 */
package app.chat3

import app.timer.MeldeVexModel
import com.google.gson.annotations.SerializedName
import work.connect.w.feature.common.chats.common.data.model.ChatTypeModel

class ChatModel {

    fun getCreatedAt(): String? {
        return createdAt
    }

    fun getCreatedBy(): String? {
        return createdBy
    }

    fun getId(): String? {
        return id
    }

    fun getInitialTimerValue(): Long? {
        return initialTimerValue
    }

    /**
     * Unlike ChatItemModel, messages here is a MessageList wrapper whose items hold the individual
     * messages, so callers go through getItems.
     */
    fun getMessages(): MessageList? {
        return messages
    }

    fun getOperationsHistory(): List<OperationHistoryModel>? {
        return operationsHistory
    }

    fun getOrderId(): String? {
        return orderId
    }

    fun getParticipants(): List<ParticipantModel>? {
        return participants
    }

    fun getTaskId(): String? {
        return taskId
    }

    fun getMeldeVex(): List<MeldeVexModel>? {
        return meldeVex
    }

    fun getUpdatedAt(): String? {
        return updatedAt
    }

    fun getIsDisabled(): Boolean? {
        return isDisabled
    }

    @SerializedName("_id")
    private var id: String? = null

    @SerializedName("isDisabled")
    private var isDisabled: Boolean? = null

    @SerializedName("participants")
    private var participants: List<ParticipantModel>? = null

    @SerializedName("messages")
    private var messages: MessageList? = null

    @SerializedName("createdBy")
    private var createdBy: String? = null

    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("updatedAt")
    private var updatedAt: String? = null

    @SerializedName("taskId")
    private var taskId: String? = null

    @SerializedName("orderId")
    private var orderId: String? = null

    @SerializedName("operationsHistory")
    private var operationsHistory: List<OperationHistoryModel>? = null

    @SerializedName("type")
    private var type: ChatTypeModel? = null

    /**
     * The JSON key inititalTimerValue must keep exactly this spelling to be matched; the property
     * name initialTimerValue only affects Kotlin code.
     */
    @SerializedName("inititalTimerValue")
    private var initialTimerValue: Long? = null

    @SerializedName("meldeVex")
    private var meldeVex: List<MeldeVexModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatModel) return false
        // The preceding is-check rules out null, so the non-null assertion on that never fails.
        val that = other as ChatModel?
        if (id != that!!.id) return false
        if (isDisabled != that.isDisabled) return false
        if (participants != that.participants) return false
        if (messages != that.messages) return false
        if (createdBy != that.createdBy) return false
        if (createdAt != that.createdAt) return false
        if (updatedAt != that.updatedAt) return false
        if (taskId != that.taskId) return false
        if (orderId != that.orderId) return false
        if (operationsHistory != that.operationsHistory) return false
        if (type != that.type) return false
        if (initialTimerValue != that.initialTimerValue) return false
        // Returns true only after every earlier field matched; meldeVex is compared last with List
        // equality, so the order of entries matters.
        return if (meldeVex != that.meldeVex) false else true
    }

    override fun hashCode(): Int {
        // Folds thirteen fields with factor 31; with every field null the result is 0, and a lone
        // non-null meldeVex contributes just its own list hash because it is added last.
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + if (isDisabled != null) isDisabled.hashCode() else 0
        result = 31 * result + if (participants != null) participants.hashCode() else 0
        result = 31 * result + if (messages != null) messages.hashCode() else 0
        result = 31 * result + if (createdBy != null) createdBy.hashCode() else 0
        result = 31 * result + if (createdAt != null) createdAt.hashCode() else 0
        result = 31 * result + if (updatedAt != null) updatedAt.hashCode() else 0
        result = 31 * result + if (taskId != null) taskId.hashCode() else 0
        result = 31 * result + if (orderId != null) orderId.hashCode() else 0
        result = 31 * result + if (operationsHistory != null) operationsHistory.hashCode() else 0
        // A missing type contributes 0, like every other absent field.
        result = 31 * result + if (type != null) type.hashCode() else 0
        result = 31 * result + if (initialTimerValue != null) initialTimerValue.hashCode() else 0
        result = 31 * result + if (meldeVex != null) meldeVex.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // operationsHistory is printed under the label operationHistories, so searches in logs
        // should use that spelling.
        return "ChatModel(id=" + id + ", isDisabled=" +
                isDisabled +
                ", participants=" + participants + ", messages=" +
                messages + ", createdBy=" + createdBy + ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt + ", taskId=" + taskId + ", orderId=" + orderId +
                ", operationHistories=" + operationsHistory +
                ", type=" + type + ", initialTimerValue=" + initialTimerValue +
                ", meldeVex=" + meldeVex + ')'
    }
}
