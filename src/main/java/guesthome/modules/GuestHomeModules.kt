/*
 * Groups the guest home data and UI Koin modules into one list, data first, so they can be
 * registered together.
 */
package guesthome.modules

import org.koin.core.module.Module
import work.connect.w.feature.role.guest.home.ui.view.di.guestHomeDataModule
import work.connect.w.feature.role.guest.home.ui.view.di.guestHomeUiModule

internal object GuestHomeModules {

    val modules: List<Module> = buildList {
        add(guestHomeDataModule)
        add(guestHomeUiModule)
    }
}
