/*
 * Shows the terms and conditions as a full-screen page with a titled top bar and a back button
 * above one scrollable, selectable text block read from a string resource. Navigation stays with
 * the caller, which receives back presses through onBackClick.
 */
package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.google.accompanist.insets.navigationBarsPadding


import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

@Composable
fun TermsAndConditionsScreen(
    onBackClick: () -> Unit
) {
    // The Scaffold is padded by the navigation-bar insets from Accompanist. Only contentColor is
    // set, so the toolbar keeps SimpleToolBar's own background.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            SimpleToolBar(
                title = stringResource(R.string.terms_and_conditions_title),
                leadingContent = { _, _ ->
                    BackButton(onClick = { onBackClick() })
                },
                contentColor = MaterialTheme.colors.onSurface
            )
        }
    ) {
        TermsAndConditionsScreenContent()
    }
}

@Composable
internal fun TermsAndConditionsScreenContent() {
    // Padding follows verticalScroll, so the large spacing and then the navigation-bar inset are
    // both added inside the scrolled content. This leaves extra room after the last line of text,
    // which can be scrolled clear of the system bar.
    SelectionContainer(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                state = rememberScrollState()
            )
            .padding(
                all = MaterialTheme.spacing.large
            )
            .navigationBarsPadding()
    ) {
        // A single Text holds the whole document, and SelectionContainer lets the user select
        // across all of it at once.
        Text(
            text = stringResource(R.string.terms_and_conditions_details)
        )
    }
}
