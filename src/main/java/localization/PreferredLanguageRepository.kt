/*
 * Declares how the preferred language is stored. An update returns the resulting value, clearing
 * is a suspend call, and observing gives a Flow that may emit null.
 */
package localization

import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import kotlinx.coroutines.flow.Flow

interface PreferredLanguageRepository {

    suspend fun updatePreferredLanguage(preferredLanguage: PreferredLanguageEntity?):
            PreferredLanguageEntity?

    suspend fun clearPreferredLanguage(preferredLanguage: PreferredLanguageEntity?)

    fun observePreferredLanguage(preferredLanguage: PreferredLanguageEntity?):
            Flow<PreferredLanguageEntity?>
}
