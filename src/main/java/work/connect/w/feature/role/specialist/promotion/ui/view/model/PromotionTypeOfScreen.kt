/*
 * Screens of the promotion section, each tied to a string resource id exposed as its Titled title.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.model

import title.Titled

import work.connect.w.R

enum class PromotionTypeOfScreen(override val title: Int) : Titled {
    AboutAPromotion(R.string.about_the_program),
    PromotionService(R.string.promotion_services),
    PromotionHistory(R.string.promotion_history)
}
