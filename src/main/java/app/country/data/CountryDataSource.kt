/*
 * Defines storage of MessageStorageModel items: a Flow observing the whole list, plus suspending
 * reads, lookup by name, inserts, bulk replace and clear.
 */
package app.country.data

import app.chat.model3.MessageStorageModel
import kotlinx.coroutines.flow.Flow

interface CountryDataSource {

    fun observeAll(): Flow<List<MessageStorageModel>>

    suspend fun getAll(): List<MessageStorageModel>
    suspend fun findItem(name: String): MessageStorageModel?
    suspend fun insert(item: MessageStorageModel)
    suspend fun insertAll(items: List<MessageStorageModel>)
    suspend fun replaceAll(items: List<MessageStorageModel>)
    suspend fun clear()
}
