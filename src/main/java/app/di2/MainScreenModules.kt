/*
 * Groups the main screen data and UI dependency modules into one list.
 */
package app.di2

import work.connect.w.feature.common.main.ui.di.mainScreenDataModule
import work.connect.w.feature.common.main.ui.di.mainScreenUiModule

object MainScreenModules {

    val modules = listOf(
        mainScreenDataModule,
        mainScreenUiModule
    )

}
