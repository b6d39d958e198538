/*
 * Asks the status provider to cancel one order of a statement on the view model's dispatcher, then
 * refreshes the view model whatever the result.
 */
package work.connect.w.feature.common.order.orders.ui.view.list

import orders.list.viewmodel.CommonOrdersViewModel
import kotlinx.coroutines.withContext
import app.result2.ApiResult

suspend fun cancelOrderTask(
    viewModel: CommonOrdersViewModel,
    statementId: String,
    orderId: String
) {
    val result = withContext(viewModel.dispatcher) {
        viewModel.statusProvider.cancelOrder(statementId, orderId)
    }
    when (result) {
        is ApiResult.Success -> viewModel.refresh()
        is ApiResult.Error -> viewModel.refresh()
    }
}
