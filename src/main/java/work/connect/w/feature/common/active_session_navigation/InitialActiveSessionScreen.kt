package work.connect.w.feature.common.active_session_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.getViewModel
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader

@Composable
fun InitialActiveSessionScreen(featureNavigator: NavFlowNavigator) {
    BackgroundContainer {
        val vm = getViewModel<InitialSessionScreenViewModel>()
        handleFeatureNavigation(
            navigator = featureNavigator,
            flow = vm.navigationCommands,
            navOptions = NavOptions.Builder().setPopUpTo(0, true).build(),
        )
        // The loader stays up until a navigation command arrives; for guests and failures none is
        // emitted, so it remains.
        FullScreenLoader(overlay = true)
    }
}
