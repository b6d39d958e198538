/*
 * Turns the latest command from a navigation flow into an action on a NavController.
 * handleNavigation passes NavigateTo to NavigateToFlow with the direction's route and optional
 * NavOptions, and passes Back to the supplied back composable. handleFeatureNavigation only takes
 * the controller from a NavFlowNavigator and delegates, with a different default back composable.
 */
package work.connect.w.core.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.navigation2.NavFlowNavigator
import work.connect.w.core.navigation.command.NavigationCommand
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.Flow
import work.connect.w.core.navigation.NavigateToFlow

@Composable
fun handleNavigation(
    navController: NavController,
    navigationCommand: Flow<NavigationCommand?>,
    backContent: @Composable (NavController) -> Unit = HandleNavigationComposables.secondEntryComposable,
    popUpToRoute: NavOptions? = null,
    ) {
    // The value is null until the flow first emits, and null falls into the no-op branch.
    val command = navigationCommand.collectAsState(null).value
    when (command) {
        is NavigationCommand.NavigateTo -> NavigateToFlow(navController, command.direction.route, popUpToRoute)
        NavigationCommand.Back -> backContent(navController)
        null -> {}
    }
}

@Composable
fun handleFeatureNavigation(
    featureNavigator: NavFlowNavigator,
    navigationCommand: Flow<NavigationCommand?>,
    backContent: @Composable (NavController) -> Unit = HandleNavigationComposables.entryComposable,
    popUpToRoute: NavOptions? = null
) {
    handleNavigation(
        navController = featureNavigator.navController,
        navigationCommand = navigationCommand,
        backContent = backContent,
        popUpToRoute = popUpToRoute
    )
}
