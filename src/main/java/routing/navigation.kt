package routing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import app.navigation2.FeatureNavHost

/**
 * Registers a nested graph under the route of the given flow, starting at startDestination.
 */
fun NavGraphBuilder.navigation(
    startDestination: FeatureNavHost,
    route: FeatureNavHost,
    builder: NavGraphBuilder.() -> Unit,
) {
    // The route of startDestination must match a destination registered in builder, or building
    // the graph fails.
    navigation(
        startDestination = startDestination.route,
        route = route.route,
        builder = builder,
    )
}
