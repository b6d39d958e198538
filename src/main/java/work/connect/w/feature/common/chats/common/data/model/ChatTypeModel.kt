/*
 * Lists the chat kinds that Gson maps from the capitalized names Cooperation and Support.
 */
package work.connect.w.feature.common.chats.common.data.model

import com.google.gson.annotations.SerializedName as JsonField

enum class ChatTypeModel {
    @JsonField("Cooperation") Cooperation,
    @JsonField("Support") Support
}
