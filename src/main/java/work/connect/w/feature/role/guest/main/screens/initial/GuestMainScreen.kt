/*
 * Hosts the guest role's main screen. It creates one nav controller and shares it between the
 * bottom bar's navigator and the guest navigation graph, then passes both to MainScreen along with
 * the view model resolved from Koin.
 */
package work.connect.w.feature.role.guest.main.screens.initial

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavFlowNavigator
import app.navigation2.NavFlowRoute
import org.koin.androidx.compose.koinViewModel
import work.connect.w.feature.role.guest.main.navigation.MainGuestNavigationGraph

/**
 * These are the routes where the bottom bar is hidden. Entries are compared with the route part
 * before the first slash, so WelcomeScreen still matches when it carries arguments.
 */
val bottomBarIgnoreRoutes = hashSetOf(
    NavFlowRoute("WelcomeScreen")
)

@Composable
fun GuestMainScreen(openSelectUserRoleScreen: () -> Unit, signIn: () -> Unit) {
    val navController = rememberNavController()
    val mainNavigator = NavFlowNavigator(navController)
    val viewModel = koinViewModel<GuestMainScreenViewModel>()
    MainScreen(
        viewModel = viewModel,
        featureNavigator = mainNavigator,
        bottomBarIgnoreList = bottomBarIgnoreRoutes,
        navigationGraph = { paddingValues ->
            MainGuestNavigationGraph(
                navController = navController,
                modifier = Modifier.padding(paddingValues),
                featureNavigator = mainNavigator,
                openSelectUserRoleScreen = openSelectUserRoleScreen,
                signIn = signIn,
            )
        }
    )
}
