/*
 * Draws the customer wallet screen. It shows a top-up form only while the view model's Stripe flag
 * is true, and an always-present block for the Iyzico provider below it. CustomerWalletScreen
 * collects the balance outcome flow and draws CustomerWalletContent in its error, idle and success
 * branches. The error branch also shows a dismissible dialog, and a success that carries a session
 * URL hands that URL to the platform URI handler once. ReplenishABalanceBlock binds the amount
 * field to onStripeAmountChanged and the button to updateStripeBalance, and the button is enabled
 * only while the amount validates.
 */
package work.connect.w.feature.common.customer.payment.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.customer.payment.ui.view.viewmodel.CustomerWalletViewModel
import work.connect.w.feature.common.payment.ui.view.widget.IyzicoMessageCard
import app.result.Outcome
import app.payment.model.SessionUrlEntity
import app.theme.ColorPalette
import form.field.ValidationState
import validation.isValid
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.flow.StateFlow

@Composable
fun CustomerWalletScreen() {
    /**
     * DI
     */
    val model = koinViewModel<CustomerWalletViewModel>()
    // Each branch passed here ends by drawing CustomerWalletContent, so the form stays on screen
    // while an error dialog is open and after a session URL has been handed off.
    AnimatedViewStateContent(
        viewState = model.stripeBalanceStateFlow.collectAsState().value,
        errorContent = { errorInfo ->
            val showDialog = remember { mutableStateOf(true) }
            if (showDialog.value) {
                ErrorDialog(errorInfo) {
                    showDialog.value = false
                }
            }
            CustomerWalletContent(model = model)
        },
        idleContent = {
            CustomerWalletContent(model = model)
        },
        content = {
            val uriHandler = LocalUriHandler.current
            if (it.sessionUrl.isNotEmpty()) {
                // The URL opens once, from an effect, and the state is reset right after it to stop
                // the same session URL being opened again.
                LaunchedEffect(it.sessionUrl) {
                    uriHandler.openUri(it.sessionUrl)
                    // An empty SessionUrlEntity fails the isNotEmpty check, so the next recomposition
                    // shows only the content. This writes _stripeBalanceState, while the screen reads
                    // stripeBalanceStateFlow.
                    model._stripeBalanceState.value = Outcome.Success(SessionUrlEntity())
                }
            }
            CustomerWalletContent(model = model)
        }
    )
}

@Composable
fun ReplenishABalanceBlock(
    enabled: Boolean, onReplenish: () -> Unit, state: StateFlow<ValidationState>, onAmountChanged: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small), horizontalAlignment = Alignment.CenterHorizontally) {
        // The field gets the StateFlow itself, not a collected value, so it can follow validation
        // changes on its own. The caller computes enabled from that same state, which keeps the
        // button in step with the field.
        ValidationFieldWidget(
            FieldState(state, stringResource(R.string.amount_for_updating), stringResource(R.string.enter_amount), onAmountChanged, validationMessageColor = MaterialTheme.colors.primary),
            keyboardType = KeyboardType.Number
        )
        ButtonWithText(
            text = stringResource(R.string.update_balance), enabled = enabled, onClick = onReplenish
        )
    }
}

@Composable
internal fun CustomerWalletContent(model: CustomerWalletViewModel) {
    /**
     * states
     */
    val amountState = model.stripeAmountState.collectAsState()
    // This flag decides whether the Stripe logo and the top-up block are composed at all. When it
    // is false, only the Iyzico part below is drawn.
    val stripeEnabled = model.isStripeEnabled.collectAsState()

    // Modifier order matters here. The top padding comes before background, so that gap is left
    // unpainted. The later medium padding sits inside the coloured area, and because the scroll
    // comes first, both paddings scroll with the content.
    val modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(top = dimensionResource(R.dimen.top_padding_of_content))
        .background(ColorPalette.paletteColor11)
        .padding(
            MaterialTheme.spacing.medium
        )

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        if (stripeEnabled.value) {
            val iconModifier = Modifier.size(width = dimensionResource(R.dimen.payment_icon_width), height = dimensionResource(R.dimen.payment_icon_height))
            Image(
                painter = painterResource(id = R.drawable.ic_stripe),
                contentDescription = stringResource(id = R.string.ic_stripe_desription),
                modifier = iconModifier
            )

            // The enabled value is read from the collected amount state on each recomposition. An
            // invalid amount therefore disables the button, and updateStripeBalance can only run
            // after the field validates.
            ReplenishABalanceBlock(enabled = amountState.value.isValid(), onReplenish = { model.updateStripeBalance() }, state = model.stripeAmountState,
                onAmountChanged = { amount -> model.onStripeAmountChanged(amount) })
            // Padding on an empty Spacer gives it a size of twice the small spacing. For example,
            // if small were 8dp, the gap would be 16dp tall.
            Spacer(Modifier.padding(MaterialTheme.spacing.small))
        }
        // This iconModifier is a new value in the outer scope, because the one above is local to
        // the if block. Both give the same icon size.
        val iconModifier = Modifier.size(width = dimensionResource(R.dimen.payment_icon_width), height = dimensionResource(R.dimen.payment_icon_height))
        Image(
            painter = painterResource(id = R.drawable.ic_lyzico),
            contentDescription = stringResource(id = R.string.ic_iyzico_desription),
            modifier = iconModifier
        )
        // The Iyzico logo and message are drawn whatever the Stripe flag is, so this part of the
        // screen always shows.
        IyzicoMessageCard(stringResource(R.string.customer_iyzico_message))
    }
}
