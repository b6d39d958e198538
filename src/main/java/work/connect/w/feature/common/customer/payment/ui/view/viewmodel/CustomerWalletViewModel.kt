/*
 * Keeps an amount entry field checked by the range validator, exposes a payments feature flag as
 * state, and sends the entered amount to the onboarding step source on request. The text set
 * through onStripeAmountChanged is what updateStripeBalance later reads, so the field must be
 * filled first or the amount falls back to zero. Balance results pass through one state flow as
 * Idle, then Loading, then whatever safeCall returns.
 */
package work.connect.w.feature.common.customer.payment.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import form.field.FormField
import form.field.ValidationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import onboarding.OnboardingStepSource
import app.payment.model.SessionUrlEntity
import profile.FlagSource
import app.result.Outcome
import app.validation3.CodeRangeValidator
import viewmodel.BaseViewModel
import work.connect.w.R
import work.connect.w.core.base.data.util.safeCall
import kotlinx.coroutines.launch

internal class CustomerWalletViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val updateStripeBalanceUseCase: OnboardingStepSource,
    private val paymentAmountValidator: CodeRangeValidator,
    private val paymentsFeatureUseCase: FlagSource,
) : BaseViewModel(coroutineContextProvider) {

    internal val _stripeBalanceState = MutableStateFlow<Outcome<SessionUrlEntity>>(Outcome.Idle)
    val stripeBalanceStateFlow: StateFlow<Outcome<SessionUrlEntity>> = _stripeBalanceState.asStateFlow()

    /**
     * Reads false until the flag source emits; collection starts only when the first collector
     * subscribes.
     */
    val isStripeEnabled: StateFlow<Boolean> = paymentsFeatureUseCase.observeEnabled().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false,
    )

    private val _stripeAmountFieldState = FormField(
        errorMessageId = R.string.amount_error_message,
    ) { input ->
        paymentAmountValidator.isValid(input)
    }
    val stripeAmountState: StateFlow<ValidationState> = _stripeAmountFieldState.stateFlow

    fun onStripeAmountChanged(value: String) = launch {
        _stripeAmountFieldState.text = value
    }

    fun updateStripeBalance() = launch(backgroundContext) {
        _stripeBalanceState.value = Outcome.Loading

        _stripeBalanceState.value = safeCall {
            // Null text gives 0 and "25" gives 25; text that is not a whole number makes toInt
            // throw inside the safeCall block.
            val amount = _stripeAmountFieldState.text?.toInt() ?: 0
            updateStripeBalanceUseCase.fetchStep(amount)
        }
    }
}
