package work.connect.w.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A [PreferenceStore] implementation based on a [DataStore] of [Preferences].
 *
 * All data is stored in a single [Preferences] object.
 * @param preference the wrapped [DataStore]
 * @param preferenceKey the [Preferences.Key] identifying the value
 */
open class DefaultPreferenceStore<T>(
    private val preference: DataStore<Preferences>,
    override val preferenceKey: Preferences.Key<T>,
) : PreferenceStore<T> {
    /**
     * Each emission falls back to defaultValue while the key is absent.
     */
    override fun getValueFlow(defaultValue: T?): Flow<T?> {
        return preference.data.map { preferences ->
            preferences[preferenceKey] ?: defaultValue
        }
    }

    override suspend fun setValue(value: T?) {
        // A null value removes the key, so later reads return the caller's default instead of a
        // stored null.
        preference.edit { preferences ->
            if (value == null) {
                preferences.remove(preferenceKey)
            } else {
                preferences[preferenceKey] = value
            }
        }
    }
}
