/*
 * Wraps the DataStore-backed store with an in-memory copy of the last known language, so once a
 * language is known repeated reads skip storage. Writes and every observed emission refresh that
 * copy.
 */
package work.connect.w.feature.common.locale.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import localization.PreferredLanguageRepository
import work.connect.w.data.store.getValue
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity

class CachingPreferredLanguageStore(
    private val store: DefaultPreferredLanguageStore
): PreferredLanguageRepository {

    private var cachedEntity: PreferredLanguageEntity? = null

    /**
     * Returns the cached value when it is set. Otherwise it reads the stored string, maps it to
     * the matching entity (an unknown string gives null) and caches that. A null result leaves the
     * cache empty, so the next call reads the store again.
     */
    override suspend fun updatePreferredLanguage(entity: PreferredLanguageEntity?): PreferredLanguageEntity? {
        return cachedEntity ?: store.getValue(entity?.name).let {
            when (it) {
                PreferredLanguageEntity.English.name -> PreferredLanguageEntity.English
                PreferredLanguageEntity.Russian.name -> PreferredLanguageEntity.Russian
                PreferredLanguageEntity.Turkish.name -> PreferredLanguageEntity.Turkish
                else -> null
            }
        }.also { new ->
            cachedEntity = new
        }
    }

    override suspend fun clearPreferredLanguage(entity: PreferredLanguageEntity?) {
        cachedEntity = entity
        store.setValue(entity?.name)
    }

    override fun observePreferredLanguage(entity: PreferredLanguageEntity?): Flow<PreferredLanguageEntity?> {
        return store.observePreferredLanguage(null)
            .onEach { onEntity ->
                cachedEntity = onEntity
            }
    }
}
