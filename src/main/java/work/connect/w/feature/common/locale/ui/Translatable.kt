/*
 * Picks the text variant that matches the composition's current language for two kinds of
 * translatable values. The language is read from LocalLanguage through a MaterialTheme extension.
 */
package work.connect.w.feature.common.locale.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import app.locale.mapper.TranslatableText
import app.selection.TranslatableTitle as ProfileDetails
import androidx.compose.material.MaterialTheme
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

/**
 * The English default applies wherever no provider sits above the reader. With compositionLocalOf,
 * only readers recompose when the provided value changes.
 */
val LocalLanguage = compositionLocalOf { PreferredLanguage.English }

val MaterialTheme.currentLanguage: PreferredLanguage
    @Composable get() = LocalLanguage.current

@Composable
fun translate(translatable: TranslatableText): String = when (MaterialTheme.currentLanguage) {
    PreferredLanguage.English -> translatable.en
    PreferredLanguage.Turkish -> translatable.tr
    PreferredLanguage.Russian -> translatable.ru
}.orEmpty()

@Composable
@JvmName("translateThis")
fun TranslatableText.translate(): String = translate(this)

@Composable
fun text(translatable: ProfileDetails): String = when (MaterialTheme.currentLanguage) {
    PreferredLanguage.English -> translatable.en
    PreferredLanguage.Turkish -> translatable.tr
    PreferredLanguage.Russian -> translatable.ru
}.orEmpty()

/** The title in the app's current language (same as [text]). */
@Composable
fun ProfileDetails.translateMessage(): String = text(this)
