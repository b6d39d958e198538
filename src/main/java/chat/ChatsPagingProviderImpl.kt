/*
 * Passes paging straight to the DAO, so pages come from the local chat table, newest first.
 */
package chat

import androidx.paging.PagingSource
import app.chat.model3.ChatStorageModel

class ChatsPagingProviderImpl(
    private val chatsLocalDao: ChatsLocalDao
) : ChatsPagingProvider {

    override fun pagingSource(): PagingSource<Int, ChatStorageModel> = chatsLocalDao.pagingSource()
}
