/*
 * Resolves the app language once, blocking the calling thread until it is known. The repository's
 * first stored value wins, then the device's language, then English.
 */
package work.connect.w.feature.common.locale.ui

import android.content.Context
import app.locale.mapper.LanguageMapper
import app.locale.mapper.toEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Locale
import localization.PreferredLanguageRepository
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

fun Context.previousLocaleOrDefault(
    store: PreferredLanguageRepository,
    mapper: LanguageMapper,
): PreferredLanguage = runBlocking {
    // first() waits for the flow's first emission, and runBlocking keeps the caller blocked that
    // long.
    val entity = store.observePreferredLanguage(null).first()
    val mapped = entity?.let { mapper.map(it) }
    if (mapped != null) return@runBlocking mapped

    val default = run {
        val locale = resources
            ?.configuration
            ?.locales
            ?.get(0)
            ?.language
            ?: Locale.getDefault().language

        // Matches on the language code only, so any region of a supported language matches it, and
        // an unsupported code falls back to English.
        PreferredLanguage.values().find { it.locale.language == locale }
            ?: PreferredLanguage.English
    }
    // The fallback is passed to the repository as an entity before it is returned.
    store.clearPreferredLanguage(default.toEntity(mapper))
    default
}
