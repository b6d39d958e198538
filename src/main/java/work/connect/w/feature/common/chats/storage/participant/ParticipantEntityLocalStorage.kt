package work.connect.w.feature.common.chats.storage.participant

import app.chat.ChatRepository
import b7.toParticipantEntities
import b7.toParticipantEntity
import app.chat.entity.ParticipantEntity
import ms.ParticipantsStorage
import sb.toStorageModel
import sb.toStorageModels
import yi.Flow
import yi.map
import app.chat.mapper2.ProfileMapper

/**
 * Every call converts between ParticipantEntity and the storage model with the same ProfileMapper,
 * so reads and writes stay symmetric.
 */
internal class ParticipantEntityLocalStorage(
    private val database: ChatRepository,
    private val mapper: ProfileMapper,
): ParticipantsStorage() {

    override fun getAllFlow(): Flow<List<ParticipantEntity>> {
        return database.observeAll().map { it.toParticipantEntities(mapper) }
    }

    /**
     * A single participant goes through insert, while a list goes through saveAll in one call.
     */
    override suspend fun insert(participant: ParticipantEntity) {
        database.insert(participant.toStorageModel(mapper))
    }

    override suspend fun insertAll(participants: List<ParticipantEntity>) {
        database.saveAll(participants.toStorageModels(mapper))
    }

    /**
     * Returns null when no stored record has this id, and the mapper is then not called.
     */
    suspend fun get(id: String): ParticipantEntity? = database.findById(id)?.let {
        return@let it.toParticipantEntity(mapper)
    }


    override suspend fun delete(participant: ParticipantEntity) {
        return database.delete(participant.toStorageModel(mapper))
    }
}
