/*
 * Room access to stored chats: bulk inserts, single upserts, lookup by chatId, deletion of one or
 * all rows, and a paging source that lists every chat newest first by createdAt.
 */
package chat

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import app.chat.model3.ChatStorageModel

@Dao
interface ChatsLocalDao {

    /**
     * REPLACE overwrites a stored chat whose key clashes with an incoming one, instead of failing
     * the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChats(chats: List<ChatStorageModel>)

    @Upsert
    suspend fun upsertChat(chat: ChatStorageModel)

    @Query("SELECT * FROM ChatStorageModel WHERE chatId = :id")
    suspend fun findChatById(id: String): ChatStorageModel?

    @Query("SELECT * FROM ChatStorageModel ORDER BY createdAt DESC")
    fun pagingSource(): PagingSource<Int, ChatStorageModel>

    @Query("DELETE FROM ChatStorageModel")
    suspend fun clearChats()

    @Delete
    suspend fun deleteChat(chat: ChatStorageModel)
}
