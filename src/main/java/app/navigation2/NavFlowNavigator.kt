/*
 * Wraps a NavController so callers navigate by a FeatureNavHost destination's route, optionally
 * with key=value path segments appended.
 */
package app.navigation2

import androidx.navigation.NavController
import androidx.navigation.NavOptions

class NavFlowNavigator(
    val navController: NavController,
) {

    fun navigate(
        navigationFlow: FeatureNavHost,
        navOptions: NavOptions? = null,
    ) {
        navController.navigate(
            route = navigationFlow.route,
            navOptions = navOptions,
        )
    }

    fun navigateWithArgs(
        navigationFlow: FeatureNavHost,
        navOptions: NavOptions?,
        vararg args: Pair<String, Any>,
    ) {
        // Each pair appends "/key=value" in the given order. Route "Auth" with ("id" to 5) becomes
        // "Auth/id=5", and with no pairs the plain route is used.
        var routeWithArgs = navigationFlow.route
        args.forEach { (key, value) ->
            routeWithArgs = "$routeWithArgs/$key=$value"
        }
        // navOptions is passed through, so options given to this method take effect.
        navController.navigate(
            route = routeWithArgs,
            navOptions = navOptions,
        )
    }
}
