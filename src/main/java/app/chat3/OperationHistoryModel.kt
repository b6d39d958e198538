/*
 * Holds one operation history entry from JSON with an id, a structured text object, and creation
 * and update times. Gson sets the private fields, getters read them, and equality and hashing
 * cover all four fields.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

class OperationHistoryModel {

    fun getCreatedAt(): String? {
        return createdAt
    }

    fun getId(): String? {
        return id
    }

    fun getText(): OperationHistoryTextModel? {
        return text
    }

    fun getUpdatedAt(): String? {
        return updatedAt
    }

    @SerializedName("_id")
    private var id: String? = null

    @SerializedName("text")
    private var text: OperationHistoryTextModel? = null

    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("updatedAt")
    private var updatedAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationHistoryModel) return false
        val that = other as OperationHistoryModel?
        if (id != that!!.id) return false
        // text is compared through OperationHistoryTextModel's own equals, so its definition
        // decides whether two entries match.
        if (text != that.text) return false
        if (createdAt != that.createdAt) return false
        return if (updatedAt != that.updatedAt) false else true
    }

    override fun hashCode(): Int {
        // With only updatedAt set, with hash t, the result is t, since the earlier zero terms stay
        // zero when multiplied by 31.
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + if (text != null) text.hashCode() else 0
        result = 31 * result + if (createdAt != null) createdAt.hashCode() else 0
        result = 31 * result + if (updatedAt != null) updatedAt.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "OperationHistoryModel(id=" + id + ", text=" + text + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ')'
    }
}
