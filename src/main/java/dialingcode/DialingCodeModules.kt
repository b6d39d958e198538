package dialingcode

import app.registry.InstanceRegistry
import work.connect.w.feature.common.dialing.code.ui.view.di.commonDialingCodeDataModule
import work.connect.w.feature.common.dialing.code.ui.view.di.dialingCodeUiModule

/**
 * Groups the dialing code data and UI registries so they can be registered as one list.
 */
object DialingCodeModules
{
    val modules: List<InstanceRegistry> = listOf(
        commonDialingCodeDataModule,
        dialingCodeUiModule
    )
}
