package sources

import app.chat.entity.ChatItemEntityList

/**
 * Returns one page of chat items starting at the given offset.
 */
interface PageSource {
    suspend fun fetchPage(startAt: Int, locale: String): ChatItemEntityList
}
