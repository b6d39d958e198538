/*
 * Groups the home screen's UI and data Koin modules into one list, so they load together.
 */
package app.home.di

import org.koin.core.module.Module
import work.connect.w.feature.role.customer.home.ui.di.homeScreenDataModule
import work.connect.w.feature.role.customer.home.ui.di.homeScreenUiModule

object HomeScreenModules
{
    val modules: List<Module> = listOf(
        homeScreenUiModule,
        homeScreenDataModule
    )
}
