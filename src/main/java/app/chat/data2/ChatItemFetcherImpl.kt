/*
 * Declares a ChatItemSource implementation holding a ChatItemRepository, with no body of its own.
 */
package app.chat.data2

import repository.ChatItemRepository

class ChatItemFetcherImpl(
    private val chatItemRepository: ChatItemRepository
) : ChatItemSource
