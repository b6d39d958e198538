/*
 * Lists the environment feature's data and UI Koin modules, data first, as one read-only list.
 */
package app.environment3

import work.connect.w.feature.common.environment.ui.di.environmentDataModule
import work.connect.w.feature.common.environment.ui.di.environmentUiModule

object EnvironmentModules {
    val environmentModules = listOf(
        environmentDataModule,
        environmentUiModule,
    )
}
