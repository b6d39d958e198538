/*
 * Renders bought promotions by passing the list unchanged to PromotionList, so callers write
 * BoughtPromotionsContent(list).
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.runtime.Composable

import connected.ConnectedPromotionEntity

internal object BoughtPromotionsContent {
    @Composable
    operator fun invoke(boughtPromotions: List<ConnectedPromotionEntity>) =
        PromotionList(boughtPromotions)
}
