/*
 * Gson wrapper holding one mutable message string under key message.
 */
package chat.model

import com.google.gson.annotations.SerializedName as JsonField

data class DisableChatModel (
    @JsonField("message")
    var message: String
)
