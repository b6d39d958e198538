/*
 * Shows the blocked-account screen: an image, a title, explanatory and support texts, and a logout
 * button pinned to the bottom. The view model comes from Koin, and the screen collects two of its
 * flows. Navigation commands become a back pop, a call to onEntryFlow for an EntryFlow direction,
 * or a navigate call for any other direction. An unbanned flag, once true, triggers
 * goToMainScreen. Logout is forwarded to the view model unchanged.
 */
package work.connect.w.feature.common.blocked.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import app.navigation2.EntryFlow
import app.navigation2.NavFlowNavigator
import androidx.compose.material.MaterialTheme
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.blocked.account.ui.view.AccountIsBlockedViewModel
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun AccountIsBlockedScreen(
    modifier: Modifier = Modifier.fillMaxWidth(), navController: NavFlowNavigator, onEntryFlow: () -> Unit = {}
) {
    val viewModel = koinViewModel<AccountIsBlockedViewModel>()

    // The state starts at null, so nothing is handled until the flow emits; the null branch below
    // covers that initial value.
    val navigationCommandState = viewModel.navigationFlow.collectAsState(null)

    // The command is handled in an effect keyed on it, so a recomposition does not handle the same
    // command again.
    LaunchedEffect(navigationCommandState.value) { navigationCommandState.value.let { command ->
        when (command) {
            NavigationCommand.Back -> {
                // Pops the inner navController held by the NavFlowNavigator rather than going
                // through the navigator's own navigate call.
                navController.navController.popBackStack()
            }

            is NavigationCommand.NavigateTo -> {
                // EntryFlow directions are handed to the caller instead of navigated here; with
                // the default empty callback such a command has no effect.
                when (command.direction) {
                    is EntryFlow -> {
                        onEntryFlow()
                    }

                    else -> {
                        // Every direction that is not an EntryFlow goes through the flow
                        // navigator.
                        navController.navigate(command.direction)
                    }
                }

            }

            null -> {}
        }
    } }

    BackgroundContainer {
        // The view model is notified only while its event flag is set
        val eventState = viewModel.userIsUnbanned.collectAsState(false)
        // Called from an effect, so a recomposition while the flag stays true does not ask again.
        if (eventState.value) LaunchedEffect(true) {
            // The argument is always true here, because the effect only exists while the flag is
            // set.
            viewModel.goToMainScreen(eventState.value)
        }

        // A Box lets the column be centered while the button is aligned to the bottom edge of the
        // same area.
        Box(modifier = Modifier.fillMaxSize()) {
            // Image and text block are spaced by twice the large spacing.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large * 2),
                horizontalAlignment = Alignment.Start
            ) {

                // The caller's modifier, fillMaxWidth by default, is reused here and inside
                // Content, so anything passed in applies at several levels.
                Image(
                    painter = painterResource(R.drawable.ic_account_is_blocked),
                    contentDescription = stringResource(R.string.ic_account_is_blocked),
                    modifier
                )

                Content(modifier)
            }

            ButtonWithText(
                text = stringResource(R.string.logout),
                modifier = Modifier.align(Alignment.BottomCenter).padding(MaterialTheme.spacing.medium),
                onClick = {
                    viewModel.logout()
                })
        }
    }
}

/**
 * Stacks the title, two body messages and the support address, all center-aligned in the primary
 * or palette colour.
 */
@Composable
fun Content(
    modifier: Modifier
) {
    // The given modifier gets horizontal padding for the column, and is also applied unpadded to
    // each Text below.
    Column(
        modifier = modifier.padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.account_is_blocked_title),
            style = MaterialTheme.typography.h6,
            modifier = modifier,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.account_is_blocked_message),
            style = MaterialTheme.typography.body1,
            modifier = modifier,
            textAlign = TextAlign.Center,
            color = ColorPalette.paletteColor15,
        )


        Text(
            text = stringResource(R.string.account_is_blocked_support_message),
            style = MaterialTheme.typography.body1,
            modifier = modifier,
            textAlign = TextAlign.Center,
            color = ColorPalette.paletteColor15,
        )

        // The support address is plain text; no click handling is attached to it.
        Text(
            text = stringResource(R.string.support_email), style = MaterialTheme.typography.body1,
            modifier = modifier,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.primary,
        )
    }
}
