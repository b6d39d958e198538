package work.connect.w.feature.role.customer.order.order.navigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.navigation2.fullRoute
import routing.composable as screenComposable

/**
 * A destination of the orders graph registered under [route]'s route.
 */
internal fun NavGraphBuilder.composable(
    route: FeatureNavHost,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = screenComposable(screen = route, arguments = arguments, deepLinks = deepLinks, content = content)

/** The route pattern with its argument placeholders (same as [fullRoute]). */
internal fun FeatureNavHost.routeWithArgs(): String = fullRoute()

/** Navigates to [NavRoute] with the given arguments and no navigation options. */
internal fun NavFlowNavigator.navigateWithArgs(
    NavRoute: FeatureNavHost,
    vararg args: Pair<String, Any>,
) = navigateWithArgs(NavRoute, null, *args)
