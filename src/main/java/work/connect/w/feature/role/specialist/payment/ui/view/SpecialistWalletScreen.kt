/*
 * Shows a specialist's wallet, with a payout form for Stripe and a message card for Iyzico.
 * SpecialistWalletScreen gets a SpecialistWalletViewModel from Koin and collects three of its
 * flows: the payout outcome, the amount field's validation state and whether payments are enabled.
 * The payout outcome goes to AnimatedViewStateContent. Each of its error, loading and content
 * slots draws the same SpecialistWalletContent and wires in the view model's payoutFunds and
 * onPayoutAmountChanged. The content slot also refreshes the balance and puts the payout state
 * back to Outcome.Idle.
 */
package work.connect.w.feature.role.specialist.payment.ui.view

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import form.field.ValidationState
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import payment.WalletsOnboarding
import app.result.Outcome
import validation.isValid
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.view.widget.IyzicoMessageCard
import work.connect.w.feature.role.specialist.payment.ui.view.viewmodel.SpecialistWalletViewModel
import androidx.compose.material.MaterialTheme

@Composable
fun SpecialistWalletScreen(
    walletsOnboarding: WalletsOnboarding,
    refreshBalance: () -> Unit,
) {
    // collectAsState turns each flow into Compose state, so a new value from the view model
    // recomposes the screen.
    val viewModel = koinViewModel<SpecialistWalletViewModel>()
    val payoutState = viewModel.payoutState.collectAsState()
    val amountState = viewModel.payoutAmountFieldState.collectAsState()
    val paymentsEnabled = viewModel.paymentsEnabled.collectAsState()
    AnimatedViewStateContent(viewState = payoutState.value, errorContent = { errorInfo ->
        var isShowingError by remember { mutableStateOf(true) }
        if (isShowingError) {
            // Dismissing the dialog sets isShowingError to false. Because the flag is remembered,
            // the dialog stays hidden for as long as this error slot stays in composition, and the
            // form is drawn under it either way.
            ErrorDialog(
                errorInfo,
            ) {
                isShowingError = false
            }
        }
        SpecialistWalletContent(
            amountState.value.isValid(), paymentsEnabled.value,
            walletsOnboarding, viewModel.payoutAmountFieldState, viewModel::payoutFunds
        ) {
            // Every keystroke goes to the view model, which is expected to update
            // payoutAmountFieldState; the isValid() of that state then decides whether the payout
            // button is enabled.
            viewModel.onPayoutAmountChanged(it)
        }
    }, loadingContent = {
        SpecialistWalletContent(
            amountState.value.isValid(), paymentsEnabled.value,
            walletsOnboarding, viewModel.payoutAmountFieldState, viewModel::payoutFunds
        ) {
            viewModel.onPayoutAmountChanged(it)
        }
    }, content = {
        // Payout finished: refresh the balance and reset the payout state
        LaunchedEffect(Unit) {
            // With the key Unit, this effect runs once each time the content slot enters
            // composition, not on every recomposition. The balance refresh is started before the
            // state is reset.
            refreshBalance()
            // This writes straight to the view model's backing flow instead of going through one
            // of its methods.
            viewModel._payoutState.value = Outcome.Idle
        }
        SpecialistWalletContent(
            amountState.value.isValid(), paymentsEnabled.value,
            walletsOnboarding, viewModel.payoutAmountFieldState, viewModel::payoutFunds
        ) {
            viewModel.onPayoutAmountChanged(it)
        }
    })
}

/**
 * Draws the amount field above the payout button. Despite its name, onRefreshBalance is the
 * button's click action; the screen passes viewModel::payoutFunds into it.
 */
@Composable
fun WithdrawFundsBlock(
    enabled: Boolean,
    amountState: StateFlow<ValidationState>,
    onRefreshBalance: () -> Unit,
    onAmountChanged: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // The field reads its text and validation from the amountState flow and opens a numeric
        // keyboard.
        ValidationFieldWidget(
            FieldState(
            amountState, stringResource(
                id = R.string.amount_for_payout,
            ),stringResource(
                id = R.string.enter_amount,
            ), onTextChanged = onAmountChanged
        ),
            keyboardType = KeyboardType.Number
        )
        // The button stays disabled until the amount state is valid, because enabled comes from
        // isValid() in the screen.
        ButtonWithText(
            stringResource(
                id = R.string.payout_title,
            ),
            enabled = enabled,
            onClick = onRefreshBalance
        )
    }
}

@Composable
fun SpecialistWalletContent(
    enabled: Boolean,
    showStripe: Boolean,
    walletsOnboarding: WalletsOnboarding,
    amountState: StateFlow<ValidationState>,
    onRefreshBalance: () -> Unit,
    onAmountChanged: (String) -> Unit,
) {
    // The top padding comes before background, so the gap above the content is left unpainted. The
    // large padding comes after it, so that inner spacing sits inside the coloured area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                top = dimensionResource(
                    id = R.dimen.top_padding_of_content,
                ),
            )
            .background(ColorPalette.paletteColor11)
            .padding(MaterialTheme.spacing.large)
    ) {
        // Both flags are needed. For example, if Stripe onboarding is finished but paymentsEnabled
        // is false, the Stripe logo and payout form are not shown at all.
        if (showStripe && walletsOnboarding.stripeOnboardingIsFinished) {
            Image(
                painter = painterResource(
                    id = R.drawable.ic_stripe,
                ),
                contentDescription = stringResource(id = R.string.ic_stripe_desription),
                modifier = Modifier.size(
                    width = dimensionResource(
                        id = R.dimen.payment_icon_width,
                    ), height = dimensionResource(
                        id = R.dimen.payment_icon_height,
                    )
                ),
            )
            WithdrawFundsBlock(enabled, amountState, onRefreshBalance, onAmountChanged)
            // Padding on an empty Spacer adds medium spacing on every side, so the gap is twice
            // the medium value tall.
            Spacer(modifier = Modifier.padding(MaterialTheme.spacing.medium))
        }

        // This check does not depend on showStripe, so both sections can appear together, and with
        // neither onboarding finished the column stays empty.
        if (walletsOnboarding.iyzicoOnboardingIsFinished) {
            Image(
                painter = painterResource(
                    id = R.drawable.ic_lyzico,
                ),
                contentDescription = stringResource(id = R.string.ic_iyzico_desription),
                modifier = Modifier.size(
                    width = dimensionResource(
                        id = R.dimen.payment_icon_width,
                    ), height = dimensionResource(
                        id = R.dimen.payment_icon_height,
                    )
                ),
            )
            // The Iyzico section has no amount field or button, only a fixed message.
            IyzicoMessageCard(
                message = stringResource(
                    id = R.string.specialist_iyzico_message,
                )
            )
        }
    }
}
