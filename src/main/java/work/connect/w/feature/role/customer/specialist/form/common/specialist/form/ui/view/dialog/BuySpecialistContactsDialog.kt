/*
 * Shows a dialog for buying a specialist's contacts. A Koin-supplied view model, created with the
 * specialist id and deep link, exposes two state flows. HandleViewState turns the promotions load
 * state into a loader, an error dialog or a confirmation dialog. HandleViewEffect watches the
 * dialog state and runs the caller's getSpecialist callback on RedirectToPayment. Confirming calls
 * buyPromotion on the view model, and the screen changes only as those flows emit new values.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import promotion.Promotion
import app.result.ViewState
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.CustomAlertDialog
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.BuySpecialistContactsDialogViewModel

@Composable
fun BuySpecialistContactsDialog(
    specialistId: String,
    deepLink: String,
    getSpecialist: () -> Unit,
    onDismissClick: () -> Unit
) {
    // The parameters reach the view model only when it is created, and an instance already held in
    // the same store is reused as it is.
    val viewModel = koinViewModel<BuySpecialistContactsDialogViewModel>(
        parameters = { parametersOf(specialistId, deepLink) }
    )

    val viewState by viewModel.promotionsState.collectAsState()

    HandleViewEffect(
        viewEffect = viewModel.viewState,
        getSpecialist = getSpecialist
    )

    HandleViewState(
        viewModel = viewModel,
        viewState = viewState,
        onDismissClick = onDismissClick
    )
}

@Composable
fun HandleViewEffect(
    viewEffect: StateFlow<BuySpecialistContactsDialogViewModel.DialogViewState>,
    getSpecialist: () -> Unit
) {
    // RedirectToPayment calls getSpecialist once each time the effect flow switches to that value.
    val effect = viewEffect.collectAsState().value
    LaunchedEffect(effect) {
        when (effect) {
            is BuySpecialistContactsDialogViewModel.DialogViewState.RedirectToPayment -> getSpecialist()

            is BuySpecialistContactsDialogViewModel.DialogViewState.Default -> Unit
        }
    }
}

@Composable
fun HandleViewState(
    viewModel: BuySpecialistContactsDialogViewModel,
    viewState: ViewState<List<Promotion>>,
    onDismissClick: () -> Unit
) {
    // Any ViewState subtype other than Initial, Failure or Content renders nothing at all.
    when (viewState) {
        is ViewState.Initial -> {
            // The empty onDismissRequest keeps the loader up through back presses and outside taps
            // until the state leaves Initial.
            Dialog(onDismissRequest = {}) { FullScreenLoader(true, Modifier) }
        }

        is ViewState.Failure -> {
            // Dismissing the error first resets the view model's dialog state through
            // switchToDefaultViewState and only then lets the caller close the dialog.
            ErrorDialog(
                error = viewState.cause,
                onDismissClick = {
                    viewModel.switchToDefaultViewState()
                    onDismissClick()
                }
            )
        }

        is ViewState.Content -> {
            val dialogTitle = stringResource(R.string.buy_contacts_title)
            val text = stringResource(R.string.buy_contacts_message)
            // The OK button does not dismiss the dialog. It only starts buyPromotion, and what
            // appears next depends on the values the two flows then emit.
            CustomAlertDialog(
                message = text,
                okTextRes = R.string.pay_for_contacts,
                dismissTextRes = R.string.confirmation_dialog_no,
                title = dialogTitle,
                onOkClick = { viewModel.buyPromotion() },
                onDismissClick = onDismissClick
            )
        }

        else -> {
            /*Nothing*/
        }
    }
}
