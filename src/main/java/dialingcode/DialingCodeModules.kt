/*
 * Collects the dialing code feature's data and UI Koin modules into one list, so they are
 * registered together.
 */
package dialingcode

import org.koin.core.module.Module
import work.connect.w.feature.common.dialing.code.ui.view.di.dialingCodeDataModule
import work.connect.w.feature.common.dialing.code.ui.view.di.dialingCodeUiModule

object DialingCodeModules
{
    val modules: List<Module> = listOf(
        dialingCodeDataModule,
        dialingCodeUiModule
    )
}
