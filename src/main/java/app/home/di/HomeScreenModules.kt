package app.home.di

import app.registry.InstanceRegistry
import work.connect.w.feature.role.customer.home.ui.di.homeScreenDataModule
import work.connect.w.feature.role.customer.home.ui.di.homeScreenUiModule

/**
 * Groups the customer home screen UI and data registries into one list.
 */
object HomeScreenModules
{
    val modules: List<InstanceRegistry> = listOf(
        homeScreenUiModule,
        homeScreenDataModule
    )
}
