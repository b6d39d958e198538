package app.datastore3

/**
 * Storage hooks for values of type [T].
 *
 * @param T the type of the data used by this storage.
 */
interface Storage<T> {

    suspend fun initialize()

    suspend fun isValid(value: T): Boolean

    /**
     * Returns a T, which may differ from the value passed in.
     */
    suspend fun prepare(value: T): T
}
