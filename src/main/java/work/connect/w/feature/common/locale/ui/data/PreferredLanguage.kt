package work.connect.w.feature.common.locale.ui.data

import java.util.Locale

/**
 * Languages the app can be shown in, each with the locale it switches the configuration to.
 */
enum class PreferredLanguage(val locale: Locale) {
    /**
     * Language-only locales with no country, so regional formats follow the language defaults.
     */
    English(Locale("en")),
    Turkish(Locale("tr")),
    Russian(Locale("ru"))
}
