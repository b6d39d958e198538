package app.datastore3

import app.flow.DataFlow

/**
 * Typed data that can be observed and updated.
 *
 * @param T the type of the data
 */
interface DataStore<T> {
    /**
     * Emits the data.
     */
    val data: DataFlow<T>

    /**
     * Applies [transform] to the current data.
     *
     * @return the updated data
     */
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
