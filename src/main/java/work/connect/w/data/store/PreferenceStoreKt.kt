@file:JvmName("PreferenceStoreKt")

package work.connect.w.data.store

import kotlinx.coroutines.flow.first

/**
 * Get the stored value.
 * @param defaultValue the default value to use if there is no stored value.
 */
suspend fun <T> PreferenceStore<T>.getValue(defaultValue: T? = null): T? {
    // Takes the first emission only, suspending until the DataStore yields its current snapshot.
    return getValueFlow(defaultValue).first()
}
