/*
 * Gathers the Koin modules for customers-by-filter search, the data module first and then the UI
 * module, into one list that can be loaded together.
 */
package customer.filter

import org.koin.core.module.Module
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customersByFilterDataModule
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customersByFilterUiModule

object SettingsDiModules {

    val modules: List<Module> = listOf(
        customersByFilterDataModule,
        customersByFilterUiModule
    )
}
