/*
 * Deletes one order through the view model's deleter on its dispatcher and maps a successful
 * payload with the result mapper. It then refreshes the view model for every outcome.
 */
package work.connect.w.feature.common.order.orders.ui.view.list

import orders.list.viewmodel.CommonOrdersViewModel
import kotlinx.coroutines.withContext
import app.result2.ApiResult

suspend fun deleteOrderById(viewModel: CommonOrdersViewModel, orderId: String) {
    // Only the delete call runs on the view model's dispatcher; mapping and refresh resume on the
    // caller's context.
    val result = withContext(viewModel.dispatcher) {
        viewModel.orderDeleter.deleteOrder(orderId)
    }
    // A failing mapper is logged and turned into an error result.
    val mapped = when (result) {
        is ApiResult.Error -> ApiResult.Error(result.error)
        is ApiResult.Success -> runCatching {
            viewModel.resultMapper.map(result.data)
        }.fold(
            onSuccess = { ApiResult.Success(it) },
            onFailure = { e ->
                println("Error in foldResult:\n$e")
                ApiResult.Error(e)
            }
        )
    }
    // An error from the deleter and an error from the mapper both end in the same refresh as a
    // success.
    when (mapped) {
        is ApiResult.Error -> viewModel.refresh()
        is ApiResult.Success -> viewModel.refresh()
    }
}
