/*
 * Collects the two specialist Koin modules, data and UI, into one list.
 */
package specialist.modules

import org.koin.core.module.Module
import work.connect.w.feature.role.customer.specialists.ui.di.commonSpecialistsDataModule
import work.connect.w.feature.role.customer.specialists.ui.di.commonSpecialistsUiModule

object SpecialistModules {

    /**
     * Exposed to Java callers as a plain static field with no getter.
     */
    @JvmField
    val modules: List<Module> = listOf(
        commonSpecialistsDataModule,
        commonSpecialistsUiModule
    )

}
