package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.selection.SelectableItem as Region

class CityChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Region) -> Unit {
    override operator fun invoke(it: Region) {
        viewModel.orderState.run {
            // The city is set first, then the region is reset to an empty Region and the address
            // is cleared.
            setCity(it)
            // a new city clears the region and the address
            region.b(Region())
            setAddress("")
        }
    }
}
