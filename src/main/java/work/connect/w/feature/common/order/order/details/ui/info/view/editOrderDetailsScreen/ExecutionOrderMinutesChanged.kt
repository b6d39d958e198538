/*
 * Same as ExecutionOrderHoursChanged but for minutes: the Int goes unchecked to
 * executionOrderMinutes.setValue on the order state.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

class ExecutionOrderMinutesChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Int) -> Unit {
    override operator fun invoke(intValue: Int) {
        viewModel.orderState.executionOrderMinutes.setValue(intValue)
    }

}
