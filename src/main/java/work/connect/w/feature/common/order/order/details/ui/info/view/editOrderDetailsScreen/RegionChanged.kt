/*
 * Applies a picked region by passing it to region.b, then calls setAddress with an empty string,
 * as CityChanged also does after a city change.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.selection.SelectableItem as Region

class RegionChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Region) -> Unit {
    override operator fun invoke(it: Region) {
        viewModel.orderState.run {
            region.b(it)
            setAddress("")
        }
    }
}
