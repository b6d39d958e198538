/*
 * Passes each new address string unchanged to setAddress on the view model's order state, with no
 * filtering.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class AddressChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        viewModel.orderState.setAddress(it)
    }
}
