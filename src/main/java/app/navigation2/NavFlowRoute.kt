/*
 * Holds a single route string and gets value-based equality from the data class.
 */
package app.navigation2

data class NavFlowRoute(
    val route: String,
)
