package app.home2

import app.registry.InstanceRegistry
import work.connect.w.feature.role.specialist.home.main.home.ui.di.homeScreenDataModule
import work.connect.w.feature.role.specialist.home.main.home.ui.di.homeScreenUiModule

internal object ProfileDiModules {

    /**
     * Holds the home screen UI and data registries as one list.
     */
    val modules: List<InstanceRegistry> = listOf(
        homeScreenUiModule,
        homeScreenDataModule,
    )

}
