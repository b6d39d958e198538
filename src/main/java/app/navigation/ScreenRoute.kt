package app.navigation

import app.navigation2.FeatureNavHost

sealed class ScreenRoute(
    override val primaryName: String,
    route: String,
    override val secondaryName: String? = null,
    extra: String? = null
): FeatureNavHost(){
    /**
     * No route here has a third name, so tertiaryName is fixed to null.
     */
    override val tertiaryName: String? = null

    object FavouritesScreen: ScreenRoute("FavouritesScreen", "FavouritesScreen")
    /**
     * Third argument fills secondaryName, the argument this screen takes when navigated to.
     */
    object DordeRaScreen: ScreenRoute("DordeRaScreenFromFavourites", "DordeRaScreenFromFavourites", "specialistId")
    object CreateOrderScreen: ScreenRoute("CreateOrderFromFavourites", "CreateOrderFromFavourites")


}
