package app.datastore3

/**
 * Interface which handles data updates.
 */
interface DataUpdater<T> {
    /**
     * Applies [transform] to the current data.
     *
     * @return the updated data
     */
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
