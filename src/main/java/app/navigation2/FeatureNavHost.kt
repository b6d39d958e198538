package app.navigation2

/**
 * A destination of the app's navigation: its route, and the names of the arguments its screen reads.
 */
abstract class FeatureNavHost {
    abstract val route: String
    open val subtitle: String? = null
    /**
     * Keys left null are skipped by fullRoute, so a screen without arguments keeps its plain
     * route.
     */
    open val argumentKey: String? = null
    open val secondaryKey: String? = null
}
