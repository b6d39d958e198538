package app.preference

import j1.c_2
import k3.d_2
import settings.a_2
import work.connect.w.data.store.DefaultPreferenceStore

/**
 * Persists a String value under the given key through DefaultPreferenceStore.
 */
class StringPreferenceStore(
    preference: d_2<a_2>,
    key: String
) : DefaultPreferenceStore<String>(preference, c_2.r0(key))
