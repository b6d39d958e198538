/*
 * Translates the preferred language one to one between the domain entity and the UI type; map goes
 * to the UI side and convert goes back.
 */
package app.locale.mapper

import app.result2.Converter
import app.result2.Mapper

import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

class LanguageMapper : Mapper<PreferredLanguageEntity, PreferredLanguage>,
    Converter<PreferredLanguage, PreferredLanguageEntity> {

    /**
     * The when is an expression without else, so a new value in either type stops compilation
     * until a branch is added here and in convert.
     */
    override fun map(item: PreferredLanguageEntity): PreferredLanguage =
        when (item) {
            PreferredLanguageEntity.English -> PreferredLanguage.English
            PreferredLanguageEntity.Turkish -> PreferredLanguage.Turkish
            PreferredLanguageEntity.Russian -> PreferredLanguage.Russian
        }

    override fun convert(item: PreferredLanguage): PreferredLanguageEntity =
        when (item) {
            PreferredLanguage.English -> PreferredLanguageEntity.English
            PreferredLanguage.Turkish -> PreferredLanguageEntity.Turkish
            PreferredLanguage.Russian -> PreferredLanguageEntity.Russian
        }
}
