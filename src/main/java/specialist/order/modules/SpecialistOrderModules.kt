/*
 * Gathers Koin modules into one list: all notification modules first, then
 * specialistOrderDetailsModule.
 */
package specialist.order.modules

import org.koin.core.module.Module
import notifications.NotificationModules
import work.connect.w.feature.role.specialist.order.order.details.ui.di.specialistOrderDetailsModule

class SpecialistOrderModules {
    companion object {
        val modules: List<Module> = arrayListOf<Module>().apply {
            addAll(NotificationModules.modules)

            add(specialistOrderDetailsModule)
        }
    }
}
