/*
 * Stores chat participants in a ChatRepository: every write converts the entity through
 * ProfileMapper first, and every read or flow emission maps stored records back through the same
 * mapper.
 */
package work.connect.w.feature.common.chats.storage.participant

import app.chat.ChatRepository
import app.chat.entity.ParticipantEntity
import chatstorage.ParticipantsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.convertAll
import mapping.mapList
import mapping.mapWith
import app.chat.mapper2.ProfileMapper

internal class ParticipantEntityLocalStorage(
    private val database: ChatRepository,
    private val mapper: ProfileMapper,
): ParticipantsStorage() {

    /**
     * Re-maps the whole list on each repository emission, so observers get entities rather than
     * stored records.
     */
    override fun getAllFlow(): Flow<List<ParticipantEntity>> {
        return database.observeAll().map { it.mapList(mapper) }
    }

    override suspend fun insert(participant: ParticipantEntity) {
        database.insert(mapper.convert(participant))
    }

    /**
     * Converts the whole list, then stores it with one saveAll call instead of one insert per
     * participant.
     */
    override suspend fun insertAll(participants: List<ParticipantEntity>) {
        database.saveAll(participants.convertAll(mapper))
    }

    /**
     * Returns null when no record has this id; otherwise the found record is mapped back.
     */
    suspend fun get(id: String): ParticipantEntity? = database.findById(id)?.let {
        return@let it.mapWith(mapper)
    }


    override suspend fun delete(participant: ParticipantEntity) {
        return database.delete(mapper.convert(participant))
    }

    /**
     * Emits the stored participant with this id on every change; nothing while none is stored.
     */
    fun getFlow(id: String): Flow<ParticipantEntity> =
        database.observeById(id).mapNotNull { it?.mapWith(mapper) }
}
