package routing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.FeatureNavHost

/**
 * Registers a destination under the route of the given screen; with arguments, under the pattern
 * NavFlowNavigator.navigateWithArgs builds ("route/name={name}" for each argument).
 */
fun NavGraphBuilder.composable(
    screen: FeatureNavHost,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Arguments are appended in list order: [orderId, orderStatus] gives
    // "OrderStatus/orderId={orderId}/orderStatus={orderStatus}", and no arguments give the bare
    // route. The order must match the order in which navigation appends the values.
    composable(
        route = arguments.fold(screen.route) { route, argument -> "$route/${argument.name}={${argument.name}}" },
        arguments = arguments,
        deepLinks = deepLinks,
        content = content,
    )
}
