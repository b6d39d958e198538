/*
 * Passes each RangeValue from the price range control unchanged to setPriceRange on the view
 * model's order state.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import range.RangeValue

class PriceRangeChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (RangeValue) -> Unit {
    override operator fun invoke(it: RangeValue) {
        viewModel.orderState.setPriceRange(it)
    }
}
