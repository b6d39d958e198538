/*
 * Lists the message kinds; for each one, the Gson name and the value string are the same text.
 */
package work.connect.w.feature.common.chats.common.data.model

import com.google.gson.annotations.SerializedName as JsonField

enum class MessageTypeModel(val value: String) {

    @JsonField("operation") OPERATION("operation"),
    @JsonField("text") TEXT("text")
}
