/*
 * Status values for a promotion, each holding a string resource id as its title.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.model

import title.Titled

import work.connect.w.R

enum class PromotionStatus(override val title: Int) : Titled {
    Active(R.string.promotion_active),
    Disabled(R.string.promotion_disabled)
}
