/*
 * Groups the all-categories data and UI modules into one list, data module first, for registration
 * together.
 */
package drasatia

import work.connect.w.feature.common.home.all.categories.ui.di.allCategoriesDataModule
import work.connect.w.feature.common.home.all.categories.ui.di.allCategoriesUiModule

object DrasaTia {
    val modules = listOf(
        allCategoriesDataModule,
        allCategoriesUiModule,
    )
}
