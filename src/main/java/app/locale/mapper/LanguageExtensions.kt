/*
 * Turns a UI preferred language into its domain entity by delegating to the mapper.
 */
package app.locale.mapper

import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

fun PreferredLanguage.toEntity(mapper: LanguageMapper): PreferredLanguageEntity = mapper.convert(this)
