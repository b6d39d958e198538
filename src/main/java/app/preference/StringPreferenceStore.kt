/*
 * Specializes the default preference store for string values. It turns a plain key name into a
 * DataStore string preferences key, so callers pass only the name.
 */
package app.preference

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import work.connect.w.data.store.DefaultPreferenceStore

class StringPreferenceStore(
    preference: DataStore<Preferences>,
    key: String
) : DefaultPreferenceStore<String>(preference, stringPreferencesKey(key))
