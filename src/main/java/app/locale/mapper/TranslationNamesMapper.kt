/*
 * Picks one title string from each item of a list that may be null, by preferred language.
 */
package app.locale.mapper

import app.result2.Mapper

import app.selection.TranslatableTitle as ProfileDetails

import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

class TranslationNamesMapper : Mapper<Pair<PreferredLanguage, List<ProfileDetails>?>, List<String>> {

    override fun map(item: Pair<PreferredLanguage, List<ProfileDetails>?>): List<String> = item.selectTranslations()

    fun Pair<PreferredLanguage, List<ProfileDetails>?>.selectTranslations(): List<String> =
        with(first) {
            // English reads en, Turkish reads tr and Russian reads ru; a missing value becomes an
            // empty string, which keeps one entry per item, and a null list yields an empty list.
            when (this) {
                PreferredLanguage.English -> second?.map { it.en ?: "" }
                PreferredLanguage.Turkish -> second?.map { it.tr ?: "" }
                PreferredLanguage.Russian -> second?.map { it.ru ?: "" }
            }
                ?: emptyList()
        }
}
