/*
 * Counterpart of AgeFromChanged for ageTo: the text goes unvalidated to a on the order state's
 * ageTo.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class AgeToChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (String) -> Unit {
    override operator fun invoke(ageTo: String) {
        viewModel.orderState.ageTo.a(ageTo)
    }
}
