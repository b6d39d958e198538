/*
 * Supplies a paging source of stored chats keyed by integer pages.
 */
package chat

import androidx.paging.PagingSource
import app.chat.model3.ChatStorageModel

interface ChatsPagingProvider {
    fun pagingSource(): PagingSource<Int, ChatStorageModel>
}
