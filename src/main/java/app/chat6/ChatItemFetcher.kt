/*
 * Contract for a suspending lookup of chat items for a query string, returning ChatViewData.
 */
package app.chat6

import app.chatview.ChatViewData

interface ChatItemFetcher {
    suspend fun fetchChatItems(query: String): ChatViewData
}
