/*
 * Groups the common favourites data and UI Koin modules into one list so they can be loaded
 * together.
 */
package app.favourite3

import org.koin.core.module.Module
import work.connect.w.feature.common.favourite.ui.view.di.commonFavouritesUiModule
import work.connect.w.feature.common.favourite.ui.view.di.commonFavouritesDataModule

object FavouriteModules {
    val modules: List<Module> = listOf(
        commonFavouritesDataModule,
        commonFavouritesUiModule
    )
}
