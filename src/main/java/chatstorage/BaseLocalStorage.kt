package chatstorage

import app.chat.entity.ChatItemEntity

/**
 * Local store of chat list items. put and update take Any, as the socket and paging callers hand
 * over whatever item they hold; implementations cast it to ChatItemEntity.
 */
abstract class BaseLocalStorage {
    abstract suspend fun get(id: String): ChatItemEntity?

    abstract suspend fun put(value: Any)

    abstract suspend fun putAll(list: List<ChatItemEntity>)

    /**
     * Takes Any like put; a value that is not a ChatItemEntity fails the implementation's cast.
     */
    abstract suspend fun update(value: Any)

    abstract suspend fun deleteAll()
}
