/*
 * Shows the privacy policy as a full-screen page: a Scaffold whose top bar holds a title and a
 * back button, over one scrollable, selectable block of text read from a string resource. The
 * caller owns navigation, and the screen only forwards back presses through onBackClick.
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


import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

/**
 * The modifier goes to the Scaffold only, so it shapes the whole page, not the text body.
 */
@Composable
fun PrivacyPolicyScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    // The toolbar ignores both arguments passed to its leadingContent lambda and takes the theme's
    // surface colors.
    Scaffold(
        modifier = modifier,
        topBar = {
            SimpleToolBar(
                title = stringResource(R.string.privacy_policy_title),
                leadingContent = { _, _ ->
                    BackButton(onClick = { onBackClick() })
                },
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface
            )
        }
    ) {
        PrivacyPolicyScreenContent()
    }
}

@Composable
internal fun PrivacyPolicyScreenContent() {
    // Padding comes after verticalScroll, so the large spacing sits inside the scrolled content
    // and moves with the text rather than framing a fixed viewport. SelectionContainer lets the
    // user select and copy the policy text.
    SelectionContainer(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                state = rememberScrollState()
            )
            .padding(
                all = MaterialTheme.spacing.large
            )
    ) {
        Text(
            text = stringResource(R.string.privacy_policy_terms_and_conditions)
        )
    }
}
