/*
 * Passes each edited description string unchanged to setDescription on the view model's order
 * state, with no filtering or trimming.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class DescriptionChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        viewModel.orderState.setDescription(it)
    }
}
