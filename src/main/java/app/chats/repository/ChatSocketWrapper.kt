/*
 * Holds a chat data source as a public property; both storages are plain constructor parameters
 * that are not kept.
 */
package app.chats.repository

import app.chat.source.ChatDataSource
import chatstorage.BaseLocalStorage
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

class ChatSocketWrapper(
    val socket: ChatDataSource,
    chatsStorage: BaseLocalStorage,
    messagesStorage: BaseMessageStorage
)
