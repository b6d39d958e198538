/*
 * Composables that each trigger one navigation action, going back or going to a route, as a side
 * effect when they enter composition.
 */
package work.connect.w.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Composable
fun NavigateBack(navController: NavController) {
    LaunchedEffect(Unit) {
        navController.popBackStack()
    }
}

@Composable
fun NavigateToFlow(
    navController: NavController,
    route: String,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Keyed on Unit, so it runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        navController.navigate(route, navOptions, navigatorExtras)
    }
}
