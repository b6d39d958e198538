/*
 * Shows a dialog where the user picks a payment method and pays for a promotion, with all state
 * held by a view model obtained from Koin. The view model's three flows feed the dialog: the
 * chosen method, the available methods and the purchase state. The purchase state decides what
 * appears: the method chooser while idle, a one-time redirect step once a result arrives, or an
 * error window on failure. Clicking pay hands the promotion data and onDone to the view model's
 * buyPromotion.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.data.PaymentMethod
import work.connect.w.feature.common.payment.ui.view.widget.ChoosePaymentMethod
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionPayoutMethodViewModel
import dialog.PayoutPromotionDialogModel as PromotionPaymentInfo

@Composable
fun PromotionPayoutMethodDialog(
    promotionPaymentInfo: PromotionPaymentInfo,
    onCloseDialog: () -> Unit,
    onDone: () -> Unit = {}
) {
    // koinViewModel ties the instance to the nearest ViewModelStoreOwner, so its state can outlive
    // one showing of this dialog.
    val viewModel = koinViewModel<PromotionPayoutMethodViewModel>()

    val paymentMethod by viewModel.selectedPaymentMethodFlow.collectAsState()
    val paymentMethods by viewModel.paymentMethodsStateFlow.collectAsState()
    val buyPromotionState by viewModel.buyPromotionStateFlow.collectAsState()

    Dialog(
        onDismissRequest = { onCloseDialog() },
        content = {
            AnimatedViewStateContent(
                viewState = buyPromotionState,
                idleContent = {
                    ChoosePaymentMethod(
                        method = paymentMethod,
                        paymentMethods = paymentMethods,
                        onCloseDialog = onCloseDialog,
                        onPayClick = { viewModel.buyPromotion(promotionPaymentInfo, onDone) },
                        selectPaymentMethod = { viewModel.selectedPaymentMethod.value = it }
                    )
                },
                content = { entity ->
                    val uriHandler = LocalUriHandler.current
                    LaunchedEffect(entity) {
                        // Keyed on entity, this block runs once for each distinct result. It
                        // closes the dialog first, then opens the checkout link, and skips the
                        // link when sessionUrl is empty.
                        onCloseDialog()
                        if (entity.sessionUrl.isNotEmpty()) {
                            uriHandler.openUri(entity.sessionUrl)
                        }
                        // Runs after the redirect, so the purchase state leaves the result case
                        // once it has been handled.
                        viewModel.defaultViewState()
                    }
                },
                errorContent = {
                    val messageText = when (viewModel.selectedPaymentMethod.value) {
                        // The message follows the current selection: Stripe gives
                        // no_stripe_wallet, Iyzico gives no_iyzico_wallet, and any other value
                        // gives the generic text.
                        PaymentMethod.Stripe -> R.string.no_stripe_wallet
                        PaymentMethod.Iyzico -> R.string.no_iyzico_wallet
                        else -> R.string.no_payment_wallet_yet
                    }
                    ErrorDialogWindow(
                        title = stringResource(messageText),
                        onDismissClick = {
                            viewModel.defaultViewState()
                            onCloseDialog()
                        }
                    )
                }
            )
        }
    )
}
