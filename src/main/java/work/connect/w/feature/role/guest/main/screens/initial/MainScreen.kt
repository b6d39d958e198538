/*
 * Draws the shared main layout: a Scaffold whose content is the caller's navigation graph and
 * whose bottom bar slides in and out. MainScreen feeds the view model's menu items into
 * MainScreenScaffold, which watches the back stack and hides the bar while the current route key
 * is in the ignore set.
 */
package work.connect.w.feature.role.guest.main.screens.initial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.insets.navigationBarsPadding
import java.util.HashSet
import app.list.item.TitledItem
import app.navigation2.NavFlowNavigator
import app.navigation2.NavFlowRoute
import work.connect.w.feature.common.main.common.BottomNavigationBar
import work.connect.w.feature.common.main.ui.info.viewmodel.MainScreenViewModel

@Composable
fun MainScreen(
    viewModel: MainScreenViewModel,
    featureNavigator: NavFlowNavigator,
    bottomBarIgnoreList: HashSet<NavFlowRoute>,
    navigationGraph: @Composable (PaddingValues) -> Unit
) {
    // The menu is collected as state, so any change to the list recomposes the scaffold with the
    // new items.
    val menuItems by viewModel.menuItems.collectAsState()
    MainScreenScaffold(
        navigator = featureNavigator,
        items = menuItems,
        bottomBarIgnoreList = bottomBarIgnoreList,
        navigationGraph = navigationGraph
    )
}

@Composable
fun MainScreenScaffold(
    navigator: NavFlowNavigator,
    items: Collection<TitledItem>,
    bottomBarIgnoreList: HashSet<NavFlowRoute>,
    navigationGraph: @Composable (PaddingValues) -> Unit
) {
    val navBackStackEntry by navigator.navController.currentBackStackEntryAsState()
    // The route is matched without its arguments part
    val currentRouteKey = navBackStackEntry?.destination?.route?.let {
        // For example, route OrderDetails/42 becomes key OrderDetails, and a route without a slash
        // is kept whole.
        NavFlowRoute(route = it.substringBefore("/"))
    }
    // With no back stack entry or route the key is null, which the non-null set cannot hold, so
    // the bar is shown.
    val isRouteShown = currentRouteKey !in bottomBarIgnoreList
    val showBottomBar = remember(isRouteShown) { isRouteShown }

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        bottomBar = {
            HideableBottomNavigationBar(showBottomBar, items, navigator)
        },
        content = navigationGraph
    )
}

@Composable
fun HideableBottomNavigationBar(
    visible: Boolean,
    items: Collection<TitledItem>,
    navigator: NavFlowNavigator
) {
    // Both offsets equal the bar's full height, so the bar slides down off the screen when hidden
    // and rises from the bottom edge when shown.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }),
        content = { BottomNavigationBar(navigator, items) }
    )
}
