/*
 * Shows a screen where the user picks one of three preferred languages. SelectLanguageScreen gets
 * LanguageScreenViewModel from Koin, collects its selectedLanguageFlow as Compose state and passes
 * the current value down to LanguageButtons. LanguageButtons marks the matching button with a
 * check icon. A tap goes back through the view model's changeLanguage, and the toolbar's back
 * button defers to the caller's onBackClick. The selection lives only in the view model, so the
 * check mark moves only after the flow emits the new value.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.LanguageScreenViewModel
import work.connect.w.core.base.view.theme.spacing

/**
 * Stateless: it keeps no selection of its own, so nothing changes on screen until the caller
 * passes a new selectedLanguage after selectLanguage runs.
 */
@Composable
fun LanguageButtons(
    modifier: Modifier,
    selectedLanguage: PreferredLanguageEntity,
    selectLanguage: (PreferredLanguageEntity) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each button tests selectedLanguage by equality. With Russian selected, only the second
        // button gets ic_correct and the other two get a null icon. Adding a language means adding
        // another block like these three.
        ButtonWithText(
            text = stringResource(R.string.english_language),
            contentColor = MaterialTheme.colors.onSurface,
            tint = MaterialTheme.colors.onPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            iconResId = if (selectedLanguage == PreferredLanguageEntity.English) R.drawable.ic_correct else null,
            contentDescription = stringResource(R.string.ic_correct_description),
            backgroundColor = ColorPalette.paletteColor07,
        ) {
            // Fires even when English is already selected; any skipping of repeat choices is left
            // to the callback.
            selectLanguage(PreferredLanguageEntity.English)
        }

        ButtonWithText(
            text = stringResource(R.string.russian_language),
            contentColor = MaterialTheme.colors.onSurface,
            tint = MaterialTheme.colors.onPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            iconResId = if (selectedLanguage == PreferredLanguageEntity.Russian) R.drawable.ic_correct else null,
            contentDescription = stringResource(R.string.ic_correct_description),
            backgroundColor = ColorPalette.paletteColor07,
        ) {
            selectLanguage(PreferredLanguageEntity.Russian)
        }

        ButtonWithText(
            text = stringResource(R.string.turkish_language),
            contentColor = MaterialTheme.colors.onSurface,
            tint = MaterialTheme.colors.onPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            iconResId = if (selectedLanguage == PreferredLanguageEntity.Turkish) R.drawable.ic_correct else null,
            contentDescription = stringResource(R.string.ic_correct_description),
            backgroundColor = ColorPalette.paletteColor07,
        ) {
            selectLanguage(PreferredLanguageEntity.Turkish)
        }
    }
}

@Composable
fun SelectLanguageScreen(
    onBackClick: () -> Unit,
) {
    // koinViewModel ties the view model to the current ViewModelStoreOwner, so the selection
    // outlives recomposition.
    val model = koinViewModel<LanguageScreenViewModel>()
    // Takes the flow's current value as the first state, then recomposes on each emission.
    val selectedLanguage by model.selectedLanguageFlow.collectAsState()

    // The Scaffold's inner paddings are passed to LanguageButtons so the buttons start below the
    // top bar instead of under it.
    Scaffold(
        content = { paddings ->
            LanguageButtons(
                modifier = Modifier.padding(paddings),
                selectedLanguage = selectedLanguage,
            ) { model.changeLanguage(it) }
        },
        topBar = {
            SimpleToolBar(
                title = stringResource(R.string.select_language),
                leadingContent = { _, modifier ->
                    BackButton(
                        modifier = modifier,
                        onClick = { onBackClick() },
                    )
                },
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onSurface,
            )
        },
        backgroundColor = ColorPalette.paletteColor11,
    )
}
