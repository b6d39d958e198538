/*
 * Declares a suspending loader that returns a chat's view data for an id, wrapped in Result2.
 */
package app.chat.repository

import app.chatview.ChatViewData
import app.result2.Result2

interface MessageRepository {
    suspend fun loadMessages(id: String): Result2<ChatViewData>
}
