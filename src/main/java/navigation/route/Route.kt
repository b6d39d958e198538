/*
 * Defines the app's navigation destinations as a sealed set of singleton objects, each fixing a
 * name, a route string and an optional argument key. The FeatureNavHost parent reads the argument
 * key through the argumentKey override.
 */
package navigation.route

import app.navigation2.FeatureNavHost

sealed class Route(
    val name: String,
    override val route: String,
    val argument: String? = null,
) : FeatureNavHost() {
    /**
     * Resolves to null for every destination that passes no argument.
     */
    override val argumentKey: String? get() = argument

    /**
     * In every object here, name and route hold the same string.
     */
    object HomeScreen : Route("HomeScreen", "HomeScreen")

    object AllCategories : Route(name = "AllCategories", route = "AllCategories")

    /**
     * argument names the navigation argument key; only this, DordeRaFromHomeScreen and
     * GuestBlogScreen take one.
     */
    object SpecialistsListScreen : Route("SpecialistsListScreen", "SpecialistsListScreen", argument = "category")

    object SpecialistsByFilterScreen : Route("SpecialistsByFilterScreen", "SpecialistsByFilterScreen")

    object DordeRaFromHomeScreen :
        Route("DordeRaFromHomeScreen", "DordeRaFromHomeScreen", argument = "specialistId")

    object EnterToTheAppScreen : Route(name = "EnterToTheAppScreen", route = "EnterToTheAppScreen")

    object WelcomeScreen : Route(name = "WelcomeScreen", route = "WelcomeScreen")

    object GuestBlogListScreen : Route(name = "GuestBlogListScreen", route = "GuestBlogListScreen")

    object GuestBlogScreen : Route(name = "GuestBlogScreen", route = "GuestBlogScreen", argument = "blogId")
}
