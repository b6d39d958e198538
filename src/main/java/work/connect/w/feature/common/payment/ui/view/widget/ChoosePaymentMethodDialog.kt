/*
 * Shows the payment-method flow as a dialog. It gets its view model from Koin, built with the
 * order, task and chat ids of `paymentInfo`, and turns each view state into UI. When the state is
 * idle, the dialog starts the fund reservation. When reservation fails, it shows an error dialog.
 * When reservation succeeds, it closes.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import payment.PaymentInfo
import app.payment.model.ReserveFundsResponseEntity
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.view.viewmodel.ChoosePaymentMethodViewModel

@Composable
fun ChoosePaymentMethodDialog(
    paymentInfo: PaymentInfo,
    onCloseDialog: () -> Unit,
    sendConfirmStartOfWorkMessage: () -> Unit
) {
    // The three ids are passed in this order as Koin parameters, and the view model's definition
    // reads them by that position.
    val viewModel = koinViewModel<ChoosePaymentMethodViewModel> {
        parametersOf(paymentInfo.orderId, paymentInfo.taskId, paymentInfo.chatId)
    }

    val viewState = viewModel.viewState.collectAsState()

    // `reserveFunds` is called straight from the idle slot, so it runs whenever that slot is
    // composed while the state is idle. Dismissing the error first resets the state and then
    // closes. A successful response is not read here; it only closes the dialog.
    AnimatedViewStateContent(
        viewState = viewState.value,
        idleContent = {
            viewModel.reserveFunds()
        },
        errorContent = { errorInfo ->
            ErrorDialog(
                errorInfo,
                onDismissClick = {
                    viewModel.defaultViewState()
                    onCloseDialog()
                }
            )
        },
        content = { response: ReserveFundsResponseEntity ->
            onCloseDialog()
        }
    )
}
