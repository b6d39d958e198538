/*
 * Declares the five main navigation destinations as singletons whose route strings serve as
 * NavController targets. Each label repeats its route.
 */
package app.navigation2

sealed class MainFlow(
    override val route: String,
    val label: String,
    override val subtitle: String? = null,
) : FeatureNavHost() {

    object InitialFlow : MainFlow(
        route = "Initial",
        label = "Initial",
    )

    object CustomerMainFlow : MainFlow(
        route = "CustomerMainFlow",
        label = "CustomerMainFlow",
    )

    object SpecialistMainFlow : MainFlow(
        route = "SpecialistMainFlow",
        label = "SpecialistMainFlow",
    )

    /**
     * This route differs from the object's name, so the navigation graph must register exactly
     * this string.
     */
    object UserBlockedFlow : MainFlow(
        route = "UserBlockedScreenAfterLogin",
        label = "UserBlockedScreenAfterLogin",
    )

    object AccountDeletedFlow : MainFlow(
        route = "AccountIsDeleted",
        label = "AccountIsDeleted",
    )
}
