/*
 * Enumerates the domain-level language choices: English, Turkish and Russian.
 */
package work.connect.w.feature.common.locale.domain

enum class PreferredLanguageEntity {
    English,
    Turkish,
    Russian
}
