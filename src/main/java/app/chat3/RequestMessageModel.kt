/*
 * Outgoing chat message payload; the Kotlin property text is written and read under the JSON key
 * messageText.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2

data class RequestMessageModel(
    @b_2("chatId") val chatId: String? = null,
    @b_2("messageText") val text: String? = null,
    @b_2("image") val image: String? = null
)
