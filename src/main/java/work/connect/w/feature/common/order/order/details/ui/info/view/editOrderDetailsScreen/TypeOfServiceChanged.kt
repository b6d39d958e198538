/*
 * Passes the picked item to typeOfService.b and clears nothing else, since typeOfService is the
 * last of the three linked service choices.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.selection.SelectableItem as Region

class TypeOfServiceChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Region) -> Unit {
    override operator fun invoke(it: Region) {
        viewModel.orderState.typeOfService.b(it)
    }
}
