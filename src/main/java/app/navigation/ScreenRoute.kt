/*
 * A sealed set of route objects for the favourites flow, each passing a name and route string to
 * FeatureNavHost.
 */
package app.navigation

import app.navigation2.FeatureNavHost

sealed class ScreenRoute(
    val primaryName: String,
    override val route: String,
    val secondaryName: String? = null,
    extra: String? = null
): FeatureNavHost(){
    val tertiaryName: String? = null
    /**
     * Only DordeRaScreen sets secondaryName, so it alone reports an argument key, "specialistId";
     * the other routes return null.
     */
    override val argumentKey: String? get() = secondaryName

    object FavouritesScreen: ScreenRoute("FavouritesScreen", "FavouritesScreen")
    object DordeRaScreen: ScreenRoute("DordeRaScreenFromFavourites", "DordeRaScreenFromFavourites", "specialistId")
    object CreateOrderScreen: ScreenRoute("CreateOrderFromFavourites", "CreateOrderFromFavourites")


}
