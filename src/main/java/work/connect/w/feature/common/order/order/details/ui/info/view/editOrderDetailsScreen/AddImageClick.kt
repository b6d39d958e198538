/*
 * Click handler that forwards every invocation, with no arguments, to the view model's
 * tryToAddImage.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class AddImageClick(
    private val viewModel: EditOrderDetailsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.tryToAddImage()
    }
}
