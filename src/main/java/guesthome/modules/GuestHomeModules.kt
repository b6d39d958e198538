package guesthome.modules

import app.registry.InstanceRegistry
import work.connect.w.feature.role.guest.home.ui.view.di.guestHomeDataModule
import work.connect.w.feature.role.guest.home.ui.view.di.guestHomeUiModule

internal object GuestHomeModules {

    /**
     * Data module is added before the UI module, so the list keeps that order.
     */
    val modules: List<InstanceRegistry> = buildList {
        add(guestHomeDataModule)
        add(guestHomeUiModule)
    }
}
