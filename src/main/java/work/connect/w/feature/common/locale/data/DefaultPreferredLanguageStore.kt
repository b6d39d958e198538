/*
 * Persists the preferred language as one string preference in DataStore and converts between that
 * string and the language entity. Observing maps each stored value to an entity, and the one-shot
 * read takes the first of those values, so both paths share one mapping.
 */
package work.connect.w.feature.common.locale.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import localization.PreferredLanguageRepository
import work.connect.w.data.store.DefaultPreferenceStore
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity

class DefaultPreferredLanguageStore(
    preference: DataStore<Preferences>
) : DefaultPreferenceStore<String>(
    preference = preference,
    preferenceKey = stringPreferencesKey("PreferredLanguageStore")
), PreferredLanguageRepository {

    override suspend fun updatePreferredLanguage(entity: PreferredLanguageEntity?): PreferredLanguageEntity? {
        return observePreferredLanguage(entity).first()
    }

    override suspend fun clearPreferredLanguage(entity: PreferredLanguageEntity?) {
        setValue(entity?.name)
    }

    override fun observePreferredLanguage(entity: PreferredLanguageEntity?): Flow<PreferredLanguageEntity?> {
        return getValueFlow(entity?.name).map {
            // Matches on entity names, so a name written by clearPreferredLanguage maps back to
            // the same entity. Any other string, including a missing value, becomes null.
            when (it) {
                PreferredLanguageEntity.English.name -> PreferredLanguageEntity.English
                PreferredLanguageEntity.Russian.name -> PreferredLanguageEntity.Russian
                PreferredLanguageEntity.Turkish.name -> PreferredLanguageEntity.Turkish
                else -> null
            }
        }
    }
}
