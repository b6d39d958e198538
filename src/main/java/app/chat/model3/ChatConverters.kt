/*
 * Decodes JSON strings kept for chat messages into message types, operations and string lists with
 * Gson.
 */
package app.chat.model3

import app.chat.entity.OperationEntity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

/**
 * A null input gives Text, and a null Gson result, such as for an empty string, also falls back to
 * Text through the elvis.
 */
fun decodeMessageType(json: String?): MessageTypeEntity = json
    ?.run {
        val mType = object : TypeToken<MessageTypeEntity?>() {}.type
        Gson().fromJson(json, mType)
    } ?: MessageTypeEntity.Text

/**
 * Unlike decodeMessageType, a null input or null result gives null, not a default.
 */
fun decodeOperation(json: String?): OperationEntity? = json
    ?.run {
        val mType = object : TypeToken<OperationEntity?>() {}.type
        Gson().fromJson(this, mType)
    }

/**
 * Gson returns null for a null or empty value, which becomes an empty list.
 */
fun decodeStringList(value: String?): List<String> {
    val listType = TypeToken.getParameterized(List::class.java, String::class.java).type
    return Gson().fromJson(value, listType) ?: emptyList()
}
