/*
 * Keeps chat records in a local DAO and converts them to and from ChatItemEntity objects. Reads
 * look a row up by id and build the entity with help from participant storage, message storage and
 * the chat type mapper. Writes convert entities with the mapper and save each chat's interlocutor
 * to participant storage. The row write and the participant write run as child coroutines inside
 * coroutineScope, so a call returns only after both finish, and a failure in one cancels the
 * other.
 */
package work.connect.w.feature.common.chats.storage.chat

import chat.ChatsLocalDao
import app.chat.mapper2.ChatDataMapper
import app.chat.mapper2.ChatTypeMapper
import app.chat.entity.ChatItemEntity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import chatstorage.BaseLocalStorage
import chatstorage.ParticipantsStorage
import mapping.convertAll
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

class ChatEntityLocalStorage internal constructor(
    private val database: ChatsLocalDao,
    private val mapper: ChatDataMapper,
    private val messageStorage: BaseMessageStorage,
    private val participantsStorage: ParticipantsStorage,
    private val chatTypeModelMapper: ChatTypeMapper,
) : BaseLocalStorage() {

    /**
     * Returns null when no row matches the id.
     */
    override suspend fun get(id: String): ChatItemEntity? {
        return database.findChatById(id)
            ?.let { entity ->
                entity.mapToChatItemEntity(
                    participantsStorage = participantsStorage,
                    messageStorage = messageStorage,
                    chatTypeModelMapper = chatTypeModelMapper,
                )
            }
    }

    override suspend fun put(value: Any) {
        // The value is cast first, so anything other than a ChatItemEntity throws
        // ClassCastException before either write starts.
        value.let { it as ChatItemEntity }
            .let { entity ->
                coroutineScope {
                    // return@launch ends only the participant coroutine when the interlocutor is
                    // null, and the chat row is still upserted.
                    listOf(
                        launch { },
                        launch { database.upsertChat(mapper.convert(entity)) },
                        launch { participantsStorage.put(entity.interlocutor ?: return@launch) },
                    )
                        .joinAll()
                }
            }
    }

    /**
     * Rows are written with insertChats here, where put and update use upsertChat.
     */
    override suspend fun putAll(list: List<ChatItemEntity>) {
        list.convertAll(mapper).let { entities ->
            coroutineScope {
                listOf(
                    launch { database.insertChats(entities) },
                    launch {
                        // Chats without an interlocutor are dropped, so three chats with one null
                        // interlocutor give two participants.
                        participantsStorage.putAll(list.mapNotNull { it.interlocutor })
                    },
                )
                    .joinAll()
            }
        }
    }

    /**
     * Because the writes run concurrently, the order of the launches does not fix the order of the
     * writes.
     */
    override suspend fun update(value: Any) {
        value.let { it as ChatItemEntity }
            .let { entity ->
                coroutineScope {
                    // Here the interlocutor is stored in participant storage concurrently with
                    // the chat row update; a null interlocutor skips the participant write.
                    listOf(
                        launch { },
                        launch { participantsStorage.put(entity.interlocutor ?: return@launch) },
                        launch { database.upsertChat(mapper.convert(entity)) },
                    )
                        .joinAll()
                }
            }
    }

    /**
     * Only the chat rows are cleared, and participant storage is not touched here.
     */
    override suspend fun deleteAll() {
        database.clearChats()
    }
}
