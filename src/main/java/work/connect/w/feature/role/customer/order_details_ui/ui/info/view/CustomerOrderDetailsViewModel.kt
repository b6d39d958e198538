package work.connect.w.feature.role.customer.order_details_ui.ui.info.view

import androidx.lifecycle.viewModelScope
import app.result.ViewState
import app.result2.Result2
import app.result2.foldResult
import errors.toError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import order.details.OrderDetailsViewModel
import work.connect.w.core.navigation.command.NavigationCommand

fun OrderDetailsViewModel.deleteOrderById() {
    viewModelScope.launch {
        // Replaces any earlier state, such as a prior failure, before the delete runs.
        state.value = ViewState.Initial

        val result = withContext(context) {
            deleteOrderUseCase(orderId)
        }.foldResult {
            deleteOrderMapper.map(it)
        }

        // On success the state stays Initial and the screen navigates back; only failure sets an
        // error state.
        when (result) {
            is Result2.Success -> navigation.emit(NavigationCommand.Back)
            is Result2.Failure -> {
                state.value = ViewState.Failure(
                    error = result.cause.toError()
                )
            }
        }
    }
}
