/*
 * Click handler whose only action is calling updateOrder on the view model.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class UpdateOrderClick(
    private val viewModel: EditOrderDetailsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.updateOrder()
    }
}
