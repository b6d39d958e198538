/*
 * Backs a payment-method chooser for an order and reserves funds with the chosen method. The
 * offered list is derived from a feature flag, and the current selection sits in its own state
 * flow. reserveFunds combines that selection with the order, task and chat ids given at
 * construction, submits them, and publishes Loading and then the result through viewState, which
 * defaultViewState puts back to Idle.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import app.payment.model.PaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import profile.FlagSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.result.Outcome
import onboarding.OnboardingFormSubmitter
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.common_enum.domain.payment.PaymentEntity
import work.connect.w.feature.common.payment.ui.data.PaymentMethod
import kotlinx.coroutines.launch

class ChoosePaymentMethodViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val reserveFundsForOrderUseCase: OnboardingFormSubmitter,
    private val paymentsFeatureUseCase: FlagSource,
    private val orderId: String,
    private val taskId: String,
    private val chatId: String,
) : BaseViewModel(dispatchers = coroutineContextProvider) {
    /**
     * Starts at Idle; reserveFunds moves it to Loading and then to the mapped result, and
     * defaultViewState returns it to Idle.
     */
    private val mutableViewState =
        MutableStateFlow<Outcome<ReserveFundsResponseEntity>>(Outcome.Idle)
    val viewState = mutableViewState.asStateFlow()

    /**
     * Starts null, and while it is null reserveFunds sends PaymentEntity.Stripe as the system and
     * a null source.
     */
    private val mutableSelectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val selectedPaymentMethod = mutableSelectedPaymentMethod.asStateFlow()

    /**
     * Collection of the flag starts with the first subscriber and lasts as long as viewModelScope;
     * false is reported until the flag emits, and paymentMethods stays an empty list until this
     * flow has been mapped.
     */
    val isStripeEnabled: StateFlow<Boolean> = paymentsFeatureUseCase.observeEnabled()
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    // Stripe is only offered when the payments feature reports it as enabled
    val paymentMethods: StateFlow<List<PaymentMethod>> = isStripeEnabled.map { stripe ->
        if (stripe) {
            // The list is built from the flag's current value, and built again when it changes.
            listOf(
                PaymentMethod.FromBalance,
                PaymentMethod.Stripe,
                PaymentMethod.Iyzico,
            )
        } else {
            listOf(
                PaymentMethod.FromBalance,
                PaymentMethod.Iyzico,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Runs on ioContext, so the reset to Idle happens asynchronously and may land after this call
     * returns.
     */
    fun defaultViewState() = launch(ioContext) {
        mutableViewState.value = Outcome.Idle
    }

    fun reserveFunds() = launch(ioContext) {
        mutableViewState.value = Outcome.Loading
        // The submission result, as converted by mapToViewState, replaces Loading; for example,
        // with no selection the request carries system Stripe and source null.
        mutableViewState.value = mapToViewState {
            reserveFundsForOrderUseCase.submitForm(
                PaymentInfoEntity(
                    system = mutableSelectedPaymentMethod.value?.system ?: PaymentEntity.Stripe,
                    orderId = orderId,
                    source = mutableSelectedPaymentMethod.value?.source,
                    chatId = chatId,
                    taskId = taskId,
                )
            )
        }
    }
}
