package di.modules

import app.registry.InstanceRegistry
import drasatia.DrasaTia
import complaintmodules.ComplaintDiModules
import profilemodules.ProfileDiModules
import settingsmodules.SettingsDiModules

/**
 * Aggregates the registries of several feature groups into one list, initialised once on first
 * access.
 */
object AllDiModules {
    val modules = mutableListOf<InstanceRegistry>()
    init {
        // Registries are added in this fixed order, which is the order consumers see them in.
        modules.apply {
            addAll(ProfileDiModules.modules)
            addAll(DrasaTia.modules)
            addAll(SettingsDiModules.modules)
            addAll(ComplaintDiModules.modules)
        }
    }
}
