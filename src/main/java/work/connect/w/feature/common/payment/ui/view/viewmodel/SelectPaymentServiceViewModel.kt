/*
 * Lets the user pick a payment service and then starts account creation for it. The Stripe flag
 * from FlagSource drives the service list: init turns each flag value into a list pushed into a
 * replay-one shared flow. selectedService maps the selected entry to a PaymentState, and
 * createAccount branches on that state. It either navigates to the Iyzico flow or fetches Stripe
 * onboarding status, reporting the steps through accountCreation and a ShowMessage effect. The
 * view should call clearViewEffect after handling an effect, because a StateFlow keeps its last
 * value.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import profile.FlagSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.navigation2.FeatureNavHost
import onboarding.OnboardingStatusSource
import app.result.Outcome
import payment.PaymentState
import app.result2.Result2
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.payment.ui.data.SelectPaymentService
import kotlinx.coroutines.launch
import util.ObjectUtils

/*
ViewModel Interface
    Input
        fun createAccount()
        fun selectPaymentService(service: SelectPaymentService)
        fun clearViewEffect()

    Output
        val selectedService: StateFlow<PaymentState?>
        val servicesState: SharedFlow<List<SelectPaymentService>>
        val isStripeEnabled: StateFlow<Boolean>
        val accountCreationState: StateFlow<Outcome<String>>

    Effect
        val viewEffect: StateFlow<ViewEffect>
 */
internal class SelectPaymentServiceViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val createStripeAccountUseCase: OnboardingStatusSource,
    private val paymentsFeatureUseCase: FlagSource,
    private val createIyzicoAccountFlow: FeatureNavHost,
) : BaseViewModel(coroutineContextProvider) {

    // region Effect
    sealed class ViewEffect {
        class ShowMessage(val message: String) : ViewEffect()
        object Cleared : ViewEffect()
    }

    /**
     * Starts as Cleared. Each ShowMessage is a new instance of a plain class, so repeated messages
     * still reach collectors.
     */
    private val effects = MutableStateFlow<ViewEffect>(ViewEffect.Cleared)

    val viewEffect: StateFlow<ViewEffect> = effects.asStateFlow()
    // endregion

    // region Output

    val isStripeEnabled: StateFlow<Boolean> = paymentsFeatureUseCase.observeEnabled()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )

    val accountCreation = MutableStateFlow<Outcome<String>>(Outcome.Idle)

    val accountCreationState: StateFlow<Outcome<String>> = accountCreation.asStateFlow()

    /**
     * The list of available payment services to be displayed on the UI.
     */
    private val services = MutableSharedFlow<List<SelectPaymentService>>(replay = 1)

    val servicesState = services.asSharedFlow()

    /**
     * Iyzico maps to Idle, Stripe maps to Pending, and no selected entry maps to null.
     * createAccount depends on exactly this mapping.
     */
    val selectedService: StateFlow<PaymentState?> = services
        .map { list ->
            when (list.firstOrNull { service -> service.selected }) {
                SelectPaymentService.Iyzico -> PaymentState.Idle
                SelectPaymentService.Stripe -> PaymentState.Pending
                null -> null
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )


    // endregion

    // region Input

    fun createAccount() = launch(ioContext) {
        // Reads the current snapshot without waiting. A null value, meaning nothing is selected
        // yet or the selection was toggled off, makes the call do nothing.
        when (selectedService.value) {
            PaymentState.Idle -> navigationCommands.emit(NavigationCommand.NavigateTo(createIyzicoAccountFlow))
            PaymentState.Pending -> launch(ioContext) { createStripeAccount() }
            null -> Unit
        }
    }

    private suspend fun createStripeAccount() {
        // The state goes Loading first, then either Failure or Success, so the UI can show
        // progress while fetchStatus runs.
        accountCreation.value = Outcome.Loading
        when (val onboardingStatusResult = createStripeAccountUseCase.fetchStatus()) {
            is Result2.Failure -> {
                accountCreation.value = (Outcome.Failure(
                    cause = ObjectUtils.toFailureCause(onboardingStatusResult
                        .cause)
                ))
                return
            }

            is Result2.Success -> {
                // The effect carrying the onboarding URL is emitted before the Success state is
                // set.
                effects.emit(ViewEffect.ShowMessage(onboardingStatusResult.value.onboardingUrl))
                accountCreation.value = Outcome.Success(onboardingStatusResult.value.onboardingUrl)
            }
        }
    }

    fun selectPaymentService(service: SelectPaymentService) = launch {
        // With replay = 1, this takes the latest list. If no list has been emitted yet,
        // firstOrNull suspends until one is.
        val currentList = services.firstOrNull() ?: return@launch
        val currentlySelectedService = currentList.firstOrNull { it.selected }
        // The selected flag is changed in place on the list element itself, not on a copy. Tapping
        // the already selected service therefore clears it. For example, with Stripe selected,
        // tapping Stripe leaves nothing selected, and selectedService becomes null.
        currentlySelectedService?.selected = false
        if (currentlySelectedService != service) {
            currentList.firstOrNull { it == service }?.selected = true
        }
        // Emits a new list instance holding the changed elements, which recomputes
        // selectedService.
        services.emit(currentList.toList())
    }

    // endregion

    // region Effect

    fun clearViewEffect() = launch {
        effects.emit(ViewEffect.Cleared)
    }

    // endregion

    init {
        // isStripeEnabled starts at false, so the first list is Iyzico alone. If the flag later
        // turns true, the list is replaced by all entries.
        launch {
            // The service list is built from the flag value, and built again whenever the flag
            // changes.
            isStripeEnabled.collect { stripe -> if (stripe) {
                services.emit(SelectPaymentService.entries)
            } else {
                services.emit(listOf(SelectPaymentService.Iyzico))
            } }
        }
    }
}
