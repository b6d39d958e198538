/*
 * Stores chat messages in the database source, converting each entity through the mapper on the
 * way in and each stored model on the way out. Reads come as a one-shot list or as a flow that
 * maps every emitted list again. readMessages rewrites the matching stored rows with their new
 * readers added.
 */
package work.connect.w.feature.common.chats.storage.message

import app.chat.entity.MessageEntity
import app.chat.entity.ReadMessageEntity
import app.chat.mapper2.MessageMapper
import app.chat.model3.MessageStorageModel
import app.country.data.CountryDataSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapping.convertAll
import mapping.mapList
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

class MessagesEntityLocalStorage(
    val database: CountryDataSource,
    val mapper: MessageMapper
) : BaseMessageStorage() {
    override suspend fun getAll(): List<MessageEntity> {
        return database.getAll().mapList(mapper)
    }

    override fun getAllFlow(): Flow<List<MessageEntity>> {
        // Each list the database emits is mapped again, so collectors get a fresh entity list per
        // change.
        return database.observeAll().map { list -> list.mapList(mapper) }
    }

    override suspend fun put(item: MessageEntity) {
        val model = mapper.convert(item)
        database.insert(model)
    }

    override suspend fun putAll(items: List<MessageEntity>) {
        val messages = items.convertAll(mapper)
        database.insertAll(messages)
    }

    // Loads the stored messages in parallel, marks them as read and adds the new readers.
    override suspend fun readMessages(readMessage: ReadMessageEntity?) = coroutineScope {
        // A null argument or null messageIds makes the whole chain null, which ends the call at
        // the early return without writing anything.
        val messages = readMessage?.let { read ->
            read.messageIds?.map { uid ->
                async {
                    // Each copy keeps the stored fields except readBy, which joins stored and new
                    // readers with plus, and isRead, which is forced to true.
                    val message = database.findItem(uid)
                    // Ids missing from the database yield null and are dropped by filterNotNull,
                    // so only existing messages get rewritten.
                    if (message == null) {
                        null
                    } else MessageStorageModel(
                        uid = message.uid,
                        readBy = message.readBy + read.readBy,
                        chatId = message.chatId,
                        text = message.text,
                        image = message.image,
                        createdBy = message.createdBy,
                        createdAt = message.createdAt,
                        messageFrom = message.messageFrom,
                        isRead = true,
                        messageType = message.messageType,
                        operation = message.operation
                    )
                }
            }
        }?.awaitAll()?.filterNotNull()
        if (messages == null) return@coroutineScope

        println("MessagesEntityLocalStorage -> readMessages: $messages")

        // This runs only after every lookup has finished, and an empty list is still passed on
        // when no id matched.
        database.replaceAll(messages)
    }

    override suspend fun deleteAll() {
        database.clear()
    }
}
