/*
 * Wraps content so it follows the stored language preference. It collects the repository's
 * preference as state. When that preference differs from the configuration's first locale, it
 * rewrites the configuration, the default LocaleList and the context resources. It then provides
 * the resulting configuration and language to content.
 */
package work.connect.w.feature.common.locale.ui.data

import android.content.res.Configuration
import android.os.LocaleList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.locale.mapper.LanguageMapper
import kotlinx.coroutines.flow.map
import localization.PreferredLanguageRepository
import org.koin.compose.koinInject
import work.connect.w.feature.common.locale.ui.LocalLanguage

@Composable
fun LocalizedContent(
    content: @Composable () -> Unit,
) {
    val store: PreferredLanguageRepository = koinInject()
    val mapper: LanguageMapper = koinInject()
    // remember keeps one flow across recompositions, so collection is not restarted on each
    // recomposition.
    val storedFlow = remember {
        store.observePreferredLanguage(null).map {
            it?.let { mapper.map(it) }
        }
    }
    // This is null before the first emission and whenever nothing is stored. In that case the
    // configuration is kept and English is provided.
    val stored = storedFlow.collectAsState(initial = null).value

    val currentConfig = LocalConfiguration.current
    // Only language codes are compared, so a region-only difference leaves the configuration
    // untouched.
    val updatedConfig = if (stored == null || currentConfig.locales[0].language == stored.locale.language) {
        currentConfig
    } else {
        val locale = stored.locale
        val context = LocalContext.current

        // Make the stored locale the default and apply it to the configuration
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        // These setters change the configuration object taken from LocalConfiguration in place.
        currentConfig.setLocales(localeList)
        currentConfig.setLocale(locale)

        // The copy updates the context's resources and is the instance provided below.
        Configuration(currentConfig).also { config ->
            context.resources.updateConfiguration(
                config,
                context.resources.displayMetrics,
            )
        }
    }

    CompositionLocalProvider(
        LocalConfiguration provides updatedConfig,
        LocalLanguage provides (stored ?: PreferredLanguage.English),
        content = content,
    )
}
