package work.connect.w.feature.common.locale.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import app.locale.mapper.TranslatableText
import app.profile.ProfileDetails
import app.theme.SpacingLocals
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

/**
 * English is the fallback when no LocalizedContent provider sits above the caller.
 */
val LocalLanguage = compositionLocalOf { PreferredLanguage.English }

val SpacingLocals.currentLanguage: PreferredLanguage
    @Composable get() = LocalLanguage.current

@Composable
fun translate(translatable: TranslatableText): String = when (SpacingLocals.currentLanguage) {
    PreferredLanguage.English -> translatable.en
    PreferredLanguage.Turkish -> translatable.tr
    PreferredLanguage.Russian -> translatable.ru
}.orEmpty()

@Composable
fun text(translatable: ProfileDetails): String = when (SpacingLocals.currentLanguage) {
    PreferredLanguage.English -> translatable.en
    PreferredLanguage.Turkish -> translatable.tr
    PreferredLanguage.Russian -> translatable.ru
}.orEmpty()
