package app.favourite3

import app.registry.InstanceRegistry
import work.connect.w.feature.common.favourite.ui.view.di.commonFavouritesUiModule
import work.connect.w.feature.common.favourite.ui.view.di.favouritesModule

/**
 * The order of these registries is the order they are handed over in.
 */
val favouriteModules: List<InstanceRegistry> = listOf(
    favouritesModule,
    commonFavouritesUiModule
)
