package work.connect.w.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Wrapper class for a [DataStore] based on [Preferences].
 *
 * @param T the type of value to store.
 */
interface PreferenceStore<T> {
    /**
     * The [Preferences.Key] this class saves its value to.
     */
    val preferenceKey: Preferences.Key<T>

    /**
     * get the stored value as a [Flow].
     * @param defaultValue the default value to use if there is no stored value.
     */
    fun getValueFlow(defaultValue: T? = null): Flow<T?>

    /**
     * Save the given [value] to the [DataStore].
     */
    suspend fun setValue(value: T?)
}
