package app.datastore3

import androidx.datastore.core.CorruptionException

/**
 * Supplies a replacement value when the stored data turns out to be corrupted.
 */
interface CorruptionHandler<T> {
    /**
     * @param ex the [CorruptionException] that was detected
     *
     * @return the value to use instead of the corrupted data.
     */
    suspend fun handleCorruption(ex: CorruptionException): T
}
