/*
 * Requests onboarding status from an OnboardingStatusSource and exposes the result as two
 * StateFlows: createState tracks the request and effect carries one-off events.
 * createStripeAccount runs on ioContext and moves createState from Loading to Success or Failure.
 * On success it first emits a ShowError effect holding the onboarding URL. clearViewEffect and
 * clearViewState reset the flows to Clear and Idle.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result2.Result2
import onboarding.OnboardingStatusSource
import app.result.Outcome
import kotlinx.coroutines.launch
import util.ObjectUtils

internal class CreateStripeAccountScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val createStripeAccountUseCase: OnboardingStatusSource
) : BaseViewModel(coroutineContextProvider) {

    private val mutableCreateState: MutableStateFlow<Outcome<String>> = MutableStateFlow(Outcome.Idle)
    val createState: StateFlow<Outcome<String>> = mutableCreateState.asStateFlow()

    private val mutableEffect: MutableStateFlow<Effect> = MutableStateFlow(Effect.Clear)
    val effect: StateFlow<Effect> = mutableEffect.asStateFlow()

    fun clearViewEffect(): Job = launch {
        mutableEffect.emit(Effect.Clear)
    }

    fun clearViewState(): Job = launch {
        mutableCreateState.emit(Outcome.Idle)
    }

    fun createStripeAccount(): Job = launch(ioContext) {
        mutableCreateState.value = Outcome.Loading
        when (val result = createStripeAccountUseCase.fetchStatus()) {
            is Result2.Failure -> mutableCreateState.value = Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
            is Result2.Success -> {
                // The effect is emitted before the state is set to success
                mutableEffect.emit(Effect.ShowError(result.value.onboardingUrl))
                mutableCreateState.value = Outcome.Success(result.value.onboardingUrl)
            }
        }
    }

    // One-off events for the screen, reset with clearViewEffect()
    sealed class Effect {
        /**
         * ShowError is a plain class, so StateFlow compares instances by identity and two
         * emissions with the same message both reach collectors.
         */
        class ShowError(val message: String) : Effect()

        /**
         * Clear is a single object, so emitting it while the flow already holds Clear produces no
         * new value for collectors.
         */
        object Clear : Effect()
    }
}
