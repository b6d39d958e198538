/*
 * Operations on a ChatEntity subtype T: fetch one by id, send a message, and update an id with a
 * list of strings.
 */
package sources

import app.chat.entity.ChatEntity
import app.chat.entity.SendMessageEntity

interface ItemDataSource<T : ChatEntity> {
    suspend fun fetchById(id: String): T
    suspend fun submit(message: SendMessageEntity)
    suspend fun update(id: String, items: List<String>)
}
