/*
 * Collects the home screen UI and data Koin modules into one list so they are loaded together.
 */
package app.home2

import org.koin.core.module.Module
import work.connect.w.feature.role.specialist.home.main.home.ui.di.homeScreenDataModule
import work.connect.w.feature.role.specialist.home.main.home.ui.di.homeScreenUiModule

internal object ProfileDiModules {

    val modules: List<Module> = listOf(
        homeScreenUiModule,
        homeScreenDataModule,
    )

}
