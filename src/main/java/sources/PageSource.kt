/*
 * Fetches one page of chat items by page number and an optional name.
 */
package sources

import app.chat.entity.ChatItemEntityList

interface PageSource {
    suspend fun getList(page: Int, name: String?): ChatItemEntityList
}
