/*
 * Collects the dependency modules of four feature groups into one mutable list when the object is
 * first accessed, in this order: ProfileDiModules, DrasaTia, SettingsDiModules, then
 * ComplaintDiModules.
 */
package di.modules

import org.koin.core.module.Module
import drasatia.DrasaTia
import app.dordera.DordeRaModules as ComplaintDiModules
import app.home2.ProfileDiModules
import customer.filter.SettingsDiModules

object AllDiModules {
    val modules = mutableListOf<Module>()
    init {
        modules.apply {
            addAll(ProfileDiModules.modules)
            addAll(DrasaTia.modules)
            addAll(SettingsDiModules.modules)
            addAll(ComplaintDiModules.modules)
        }
    }
}
