/*
 * Keeps a specialist's wallet screen state: a validated payout amount field, a payments-enabled
 * flag and the outcome of a payout request. Typed text goes into the field, whose validation state
 * is exposed; payoutFunds reads that text as an integer and publishes Loading, then the result
 * mapped from the detail fetch.
 */
package work.connect.w.feature.role.specialist.payment.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import form.field.FormField
import form.field.ValidationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import onboarding.OnboardingDetailSource
import app.payment.model.PayoutResponseEntity
import profile.FlagSource
import app.result.Outcome
import app.validation3.CodeRangeValidator
import work.connect.w.R
import work.connect.w.core.base.data.util.mapToViewState
import kotlinx.coroutines.launch

class SpecialistWalletViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val payoutFundsUseCase: OnboardingDetailSource,
    private val paymentAmountValidator: CodeRangeValidator,
    private val paymentsFeatureUseCase: FlagSource
) : BaseViewModel(coroutineContextProvider) {

    internal val _payoutState = MutableStateFlow<Outcome<PayoutResponseEntity>>(Outcome.Idle)
    val payoutState: StateFlow<Outcome<PayoutResponseEntity>> = _payoutState.asStateFlow()

    /**
     * Subscribes to the flag source only once first collected and reports false until it emits.
     */
    val paymentsEnabled: StateFlow<Boolean> =
        paymentsFeatureUseCase
            .observeEnabled()
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
            false
        )

    /**
     * Validity comes from the range validator, and the string resource is the error message for
     * invalid input.
     */
    val payoutAmountField: FormField = FormField(R.string.amount_error_message) { amount ->
        paymentAmountValidator.isValid(amount)
    }

    val payoutAmountFieldState: StateFlow<ValidationState> = payoutAmountField.stateFlow

    fun onPayoutAmountChanged(value: String) = launch {
        payoutAmountField.setText(value)
    }

    fun payoutFunds() = launch(coroutineContext) {

        // Loading is set first so observers see progress while the fetch runs.
        _payoutState.value = Outcome.Loading

        _payoutState.value = mapToViewState {
            // A null text is sent as 0.
            val amount = payoutAmountField.text?.toInt() ?: 0
            payoutFundsUseCase.fetchDetail(amount)
        }
    }
}
