/*
 * Click handler with no arguments whose only action is calling openDatePicker on the view model.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class DatePickerClick(
    private val viewModel: EditOrderDetailsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.openDatePicker()
    }
}
