package specialist.modules

import app.registry.InstanceRegistry
import work.connect.w.feature.role.customer.specialists.ui.di.commonSpecialistsDataModule
import work.connect.w.feature.role.customer.specialists.ui.di.commonSpecialistsUiModule

/**
 * Groups the specialist data and UI registries so they can be installed together as one list.
 */
object SpecialistModules {

    @JvmField
    val modules: List<InstanceRegistry> = listOf(
        commonSpecialistsDataModule,
        commonSpecialistsUiModule
    )

}
