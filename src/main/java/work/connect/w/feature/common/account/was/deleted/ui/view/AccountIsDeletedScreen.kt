/*
 * Shows a full-screen notice that the account was deleted, with one logout button pinned to the
 * bottom. The screen gets a logout view model from Koin and passes its navigation commands, with
 * the given navigator, to handleFeatureNavigation. On click it first calls the caller's
 * auth-screen callback, then asks the view model to log out.
 */
package work.connect.w.feature.common.account.was.deleted.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.google.accompanist.insets.statusBarsPadding

import app.navigation2.NavFlowNavigator

import app.logout.LogoutViewModel as AccountIsDeletedScreenViewModel
import org.koin.androidx.compose.koinViewModel

import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun AccountIsDeletedScreen(
    navController: NavFlowNavigator,
    goToAuthScreen: () -> Unit
) {
    BackgroundContainer {
        // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions
        // reuse the same view model rather than creating new ones.
        val viewModel: AccountIsDeletedScreenViewModel = koinViewModel()
        handleFeatureNavigation(navController, viewModel.navigationCommands)

        // Both children share this Box, so the centred text and the bottom button overlap freely;
        // statusBarsPadding keeps them clear of the status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                text = stringResource(id = work.connect.w.R.string.account_is_deleted),
                textAlign = TextAlign.Center
            )
            // goToAuthScreen runs before logout, so the logout call starts only after the caller's
            // navigation callback returns.
            ButtonWithText(
                text = stringResource(id = work.connect.w.R.string.logout),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(MaterialTheme.spacing.medium),
                onClick = {
                    goToAuthScreen()
                    viewModel.logout()
                }
            )
        }
    }
}
