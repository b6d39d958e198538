/*
 * Adds an order deletion to OrderDetailsViewModel: it deletes on ioContext, maps the result, then
 * navigates back on success or sets a failure state.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.result2.Result2
import app.result2.foldResult
import util.ObjectUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import order.details.OrderDetailsViewModel
import work.connect.w.core.navigation.command.NavigationCommand

fun OrderDetailsViewModel.deleteOrderById() {
    viewModelScope.launch {
        // Replaces any earlier state with Idle before the request starts.
        setState(Outcome.Idle)

        val result = withContext(ioContext) {
            deleteOrderUseCase.deleteOrderById(orderId)
        }.foldResult {
            deleteOrderEntityToDeleteOrderMapper.map(it)
        }

        // On success no state is set; the Back command alone ends the screen.
        when (result) {
            is Result2.Success -> navigationCommands.emit(NavigationCommand.Back)
            is Result2.Failure -> {
                setState(Outcome.Failure(ObjectUtils.toFailureCause(result.cause)))
            }
        }
    }
}
