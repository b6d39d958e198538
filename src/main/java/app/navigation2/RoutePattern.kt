package app.navigation2

/**
 * The route a destination is registered under: its route, then "/key={key}" for each argument it
 * declares, the form NavFlowNavigator.navigateWithArgs fills in ("Auth/id=5").
 */
fun FeatureNavHost.fullRoute(): String {
    var pattern = route
    // For example, route "Auth" with argumentKey "id" gives "Auth/id={id}", and with no keys the
    // route stays as it is.
    listOfNotNull(argumentKey, secondaryKey).forEach { key ->
        pattern = "$pattern/$key={$key}"
    }
    return pattern
}
