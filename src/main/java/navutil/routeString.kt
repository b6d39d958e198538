package navutil

import app.navigation2.FeatureNavHost
import app.navigation2.fullRoute

/**
 * The route pattern of a destination with arguments (same as [fullRoute]).
 */
fun routeString(host: FeatureNavHost): String = host.fullRoute()
