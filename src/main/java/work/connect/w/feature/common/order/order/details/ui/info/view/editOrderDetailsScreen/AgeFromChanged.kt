/*
 * Passes each ageFrom text value unvalidated to a on the order state's ageFrom, unlike
 * FixPriceDigitsChanged, which filters first.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class AgeFromChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (String) -> Unit {
    override operator fun invoke(ageFrom: String) {
        viewModel.orderState.ageFrom.a(ageFrom)
    }
}
