package chatstorage

import app.chat.entity.ParticipantEntity
import kotlinx.coroutines.flow.Flow

/**
 * Local store of chat participants; put and putAll write through insert and insertAll.
 */
abstract class ParticipantsStorage {
    abstract fun getAllFlow(): Flow<List<ParticipantEntity>>

    abstract suspend fun insert(participant: ParticipantEntity)

    abstract suspend fun insertAll(participants: List<ParticipantEntity>)

    abstract suspend fun delete(participant: ParticipantEntity)

    /**
     * put and putAll are final and only delegate, so storage behaviour lives in insert and
     * insertAll.
     */
    suspend fun put(participant: ParticipantEntity) = insert(participant)

    suspend fun putAll(participants: List<ParticipantEntity>) = insertAll(participants)
}
