/*
 * Declares the three entry navigation destinations as singleton FeatureNavHost subclasses, whose
 * route NavFlowNavigator uses as the NavController target.
 */
package app.navigation2

sealed class EntryFlow(
    override val route: String,
    val label: String,
    override val subtitle: String? = null,
) : FeatureNavHost() {

    object SplashFlow : EntryFlow(
        route = "Splash",
        label = "Splash",
    )

    object AuthFlow : EntryFlow(
        route = "Auth",
        label = "Auth",
    )

    object SessionFlow : EntryFlow(
        route = "SessionFlow",
        label = "SessionFlow",
    )
}
