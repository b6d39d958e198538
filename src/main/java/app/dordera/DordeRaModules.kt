/*
 * Groups the common DordeRa UI and data Koin modules into one list, so callers can load both
 * together in that order.
 */
package app.dordera

import org.koin.core.module.Module
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di.commonDordeRaDataModule
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di.commonDordeRaUiModule

object DordeRaModules {

    val modules: List<Module> = listOf(
        commonDordeRaUiModule,
        commonDordeRaDataModule,
    )

}
