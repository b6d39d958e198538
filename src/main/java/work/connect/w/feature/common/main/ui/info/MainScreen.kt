/*
 * Builds the main screen as a scaffold. The content is a navigation graph supplied by the caller,
 * and the bottom bar slides in or out depending on the current route. MainScreen feeds the view
 * model's menu items into the bar and separately watches a ban flag to redirect to the
 * blocked-account screen. The bar reads the navigator's back stack, so it recomposes on each
 * navigation.
 */
package work.connect.w.feature.common.main.ui.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.compose.currentBackStackEntryAsState
import app.list.item.TitledItem
import app.navigation2.NavFlowNavigator
import app.navigation2.NavFlowRoute
import work.connect.w.feature.common.main.common.BottomNavigationBar
import work.connect.w.feature.common.main.ui.info.viewmodel.MainScreenViewModel

@Composable
fun MainScreen(
    featureNavigator: NavFlowNavigator,
    viewModel: MainScreenViewModel,
    bottomBarIgnoreList: HashSet<NavFlowRoute>,
    navigationGraph: @Composable (PaddingValues) -> Unit,
    goToAccountIsBlockedScreen: () -> Unit
) {
    MainScreenScaffold(featureNavigator, viewModel.menuItems.collectAsState().value, bottomBarIgnoreList, navigationGraph)

    // Keyed on viewModel, so collection restarts only when a different view model is passed in,
    // and it is cancelled when MainScreen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.isUserBanned.collect {
            // Only true emissions navigate; each true emission calls the callback again.
            if (it) {
                goToAccountIsBlockedScreen()
            }
        }
    }
}

@Composable
fun MainScreenScaffold(
    featureNavigator: NavFlowNavigator,
    items: Collection<TitledItem>,
    bottomBarIgnoreList: HashSet<NavFlowRoute>,
    navigationGraph: @Composable (PaddingValues) -> Unit
) = Scaffold(

        bottomBar = {
            HideableBottomNavigationBar(items, bottomBarIgnoreList, featureNavigator)
        },
        content = { innerPadding ->
            navigationGraph(innerPadding)
        }
)

@Composable
fun HideableBottomNavigationBar(
    items: Collection<TitledItem>,
    bottomBarIgnoreList: HashSet<NavFlowRoute>,
    navigator: NavFlowNavigator
) {
    val navBackStackEntry = navigator.navController.currentBackStackEntryAsState().value
    val currentRoute = navBackStackEntry?.destination?.route
    // Only the part of the route before the first "/" decides whether the bar is shown
    val parentRoute = currentRoute?.substringBefore("/")
    // A null route (empty back stack) yields a null key, which the set cannot contain, so the bar
    // shows. Example: "profile/42" becomes "profile" and hides the bar if the list holds an equal
    // NavFlowRoute("profile").
    val parentRouteNavFlowRoute: NavFlowRoute? = parentRoute?.let { NavFlowRoute(it) }
    val rememberShouldShowState = !bottomBarIgnoreList.contains(parentRouteNavFlowRoute)
    val shouldShow = remember(rememberShouldShowState) { rememberShouldShowState }

    // Offsets equal to the full bar height slide it completely out of its slot.
    AnimatedVisibility(
        visible = shouldShow,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        BottomNavigationBar(navigator, items)
    }
}
