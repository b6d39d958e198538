/*
 * Wraps the JSON items array of messages; two wrappers are equal exactly when their item lists are
 * equal element by element, in order.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

class MessageList {

    fun getItems(): List<MessageModel>? {
        return items
    }

    @SerializedName("items")
    private val items: List<MessageModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageList) return false
        val that = other as MessageList?
        return if (items != that!!.items) false else true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, while an empty list hashes to 1 under the List contract.
        return if (items != null) items.hashCode() else 0
    }

    override fun toString(): String {
        return "MessageList(items=" + items + ')'
    }
}
