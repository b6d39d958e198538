package routing

import app.navigation2.FeatureNavHost

/**
 * The route pattern of a screen that takes arguments, matching what NavFlowNavigator.navigateWithArgs
 * builds: "route/key={key}" for argumentKey, then for secondaryKey.
 */
fun routePattern(screen: FeatureNavHost): String =
    listOfNotNull(screen.argumentKey, screen.secondaryKey)
        .fold(screen.route) { route, key -> "$route/$key={$key}" }
