/*
 * Collects the common profile Koin modules, UI first and then data, into one list so callers can
 * load them together.
 */
package profile.module

import org.koin.core.module.Module
import work.connect.w.feature.common.profile.profile.info.ui.di.commonProfileDataModule
import work.connect.w.feature.common.profile.profile.info.ui.di.commonProfileUiModule

object CommonProfileModules {
    val modules: List<Module> = listOf(
        commonProfileUiModule,
        commonProfileDataModule
    )
}
