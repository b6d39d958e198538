package work.connect.w.feature.common.splash.ui.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import work.connect.w.core.navigation.NavigateBack
import work.connect.w.core.navigation.NavigateToFlow
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.splash.ui.view.viewmodel.SplashScreenViewModel

/**
 * InitialRouterScreen listens to navigation commands and navigates accordingly.
 *
 * This composable listens to navigation commands emitted from a ViewModel and either
 * navigates to a specific route or calls the provided lambda function (default is navigateBack).
 *
 * @param navController The NavController responsible for navigation.
 * @param navigationCommand Flow of navigation commands to process.
 * @param content Lambda function to execute when a Back command is received (default is navigateBack).
 */
@Composable
fun InitialRouterScreen(
    navController: NavController,
    navigationCommand: Flow<NavigationCommand?>,
    content: @Composable (NavController) -> Unit = { NavigateBack(it) },

) {
    // Until the flow first emits, the state is null and nothing navigates; only the latest command
    // is kept, so a burst of commands can skip earlier ones.
    val command = navigationCommand.collectAsState(initial = null).value
    when (command) {
        is NavigationCommand.NavigateTo -> {
            // This runs during composition, so any recomposition while the same command is held
            // repeats the navigation call.
            NavigateToFlow(
                navController,
                command.direction.route,
                navOptions = NavOptions.Builder().setPopUpTo(0, false).build()
            )
        }

        // Back is delegated to the content lambda, so callers can replace the default navigateBack
        // behaviour.
        NavigationCommand.Back -> {
            content(navController)
        }

        // Null means no command yet, which leaves the loader on screen.
        null -> {}
    }
}

@Composable
fun InitialStateLoadingScreen(
    navController: NavHostController
) {
    // The view model is scoped by Koin to the current owner, so it survives recomposition.
    val vm = koinViewModel<SplashScreenViewModel>()
    InitialRouterScreen(navController = navController, navigationCommand = vm.state)
    // The loader is drawn on every composition, alongside whatever the router does.
    FullScreenLoader(true, Modifier.fillMaxSize())
}
