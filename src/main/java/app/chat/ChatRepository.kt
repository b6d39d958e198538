/*
 * Declares storage operations for participant records: single and bulk writes, single delete,
 * lookup by id, and Flow streams that observe all records or one.
 */
package app.chat

import app.chat.model3.ParticipantStorageModel
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    suspend fun insert(participant: ParticipantStorageModel)

    suspend fun delete(participant: ParticipantStorageModel)

    fun observeAll(): Flow<List<ParticipantStorageModel>>

    fun observeById(id: String): Flow<ParticipantStorageModel?>

    suspend fun findById(id: String): ParticipantStorageModel?

    suspend fun saveAll(items: List<ParticipantStorageModel>)

}
