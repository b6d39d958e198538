/*
 * Shows an always-visible full-screen loader on a background while its view model decides where an
 * active session should go. The view model's navigation flow is handed to the given navigator,
 * with options that pop the back stack up to destination id 0 inclusively.
 */
package work.connect.w.feature.common.active_session_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader

@Composable
fun InitialActiveSessionScreen(featureNavigator: NavFlowNavigator) {
    BackgroundContainer {
        val vm = koinViewModel<InitialSessionScreenViewModel>()
        handleFeatureNavigation(
            featureNavigator = featureNavigator,
            navigationCommand = vm.navigationFlow,
            popUpToRoute = NavOptions.Builder().setPopUpTo(0, true).build(),
        )
        // The loader is never hidden here, and the screen has no other content until a navigation
        // command replaces it.
        FullScreenLoader(visible = true)
    }
}
