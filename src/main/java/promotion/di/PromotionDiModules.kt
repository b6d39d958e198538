/*
 * Exposes the promotion UI and data modules as one read-only list, with the UI module first.
 */
package promotion.di

import work.connect.w.feature.role.specialist.promotion.ui.di.promotionDataModule
import work.connect.w.feature.role.specialist.promotion.ui.di.promotionUiModule

object PromotionDiModules {

    val modules = listOf(
        promotionUiModule,
        promotionDataModule
    )
}
