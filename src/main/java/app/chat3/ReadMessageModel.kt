/*
 * Non-null payload naming a chat, the messages read in it and the reading user.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2

data class ReadMessageModel(
    @b_2("chatId") val chatId: String,
    @b_2("messageIds") val messageIds: List<String>,
    @b_2("userId") val userId: String
)
