/*
 * Pairs each supported language with its lowercase two-letter language code.
 */
package work.connect.w.feature.common.locale.data

enum class PreferredLanguageModel(val language: String) {
    English(language = "en"),
    Turkish(language = "tr"),
    Russian(language = "ru")
}
