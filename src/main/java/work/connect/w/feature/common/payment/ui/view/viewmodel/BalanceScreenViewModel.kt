/*
 * Holds the balance screen's state and its wallet-setup navigation. The constructor reads
 * onboarding status once on the IO context and publishes it as a single WalletsOnboarding value.
 * The wallet-creation actions read that value to choose which setup route to emit as a navigation
 * command. The tab list is fixed, and the payments flag is mirrored from its source.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import app.dispatchers.DispatcherProvider
import app.navigation2.FeatureNavHost
import app.result.Outcome
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import mapper.BalanceEntityMapper
import onboarding.OnboardingChecker
import onboarding.OnboardingInfoSource
import onboarding.OnboardingStatusChecker
import payment.Balance
import payment.WalletsOnboarding
import profile.FlagSource
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.payment.ui.data.TypeOfScreen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class BalanceScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val getStripeBalanceUseCase: OnboardingInfoSource,
    private val balanceEntityMapper: BalanceEntityMapper,
    private val stripeOnboardingUseCase: OnboardingStatusChecker,
    private val iyzicoOnboardingUseCase: OnboardingChecker,
    private val paymentsFeatureUseCase: FlagSource,
    private val iyzicoWalletRoute: FeatureNavHost?,
    private val walletRoute: FeatureNavHost?,
) : BaseViewModel(
    dispatchers = coroutineContextProvider,
) {
    /**
     * Stays Idle until getBalance runs, and each call passes through Loading before the result
     * arrives.
     */
    private val balanceState = MutableStateFlow<Outcome<Balance>>(Outcome.Idle)
    val balanceStateFlow: StateFlow<Outcome<Balance>> = balanceState.asStateFlow()

    /**
     * Shared eagerly so collection starts at construction. Readers see false until the source
     * emits.
     */
    val paymentsEnabled: StateFlow<Boolean> = paymentsFeatureUseCase.observeEnabled().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    val screenTabs: StateFlow<List<TypeOfScreen>> =
        MutableStateFlow<List<TypeOfScreen>>(listOf(TypeOfScreen.Wallet, TypeOfScreen.History)).asStateFlow()

    private val onboardingState = MutableStateFlow(
        WalletsOnboarding()
    )
    val onboardingStateFlow = onboardingState.asStateFlow()

    init {
        // The two checks run one after the other, and the state is replaced in a single
        // assignment, so observers never see a mix of old and new statuses. Until this finishes,
        // the flow holds the default WalletsOnboarding().
        launch(ioContext) {
            val iyzicoOnboarded = iyzicoOnboardingUseCase.isComplete()
            val stripeOnboarded = stripeOnboardingUseCase.isComplete()
            onboardingState.value = WalletsOnboarding(
                stripeOnboardingIsFinished = stripeOnboarded,
                iyzicoOnboardingIsFinished = iyzicoOnboarded,
            )
        }
    }

    // Opens the setup of the first wallet whose onboarding is not finished, Stripe before Iyzico.
    fun createNotExistedWallet() = launch(ioContext) {
        when {
            // Reads the value current when the coroutine runs, so a call made before the init
            // check completes uses the default onboarding state.
            !onboardingStateFlow.value.stripeOnboardingIsFinished -> {
                // A null route emits nothing for this case, and Iyzico is not tried instead, since
                // the when has already matched.
                walletRoute?.let { route ->
                    navigationCommands.emit(NavigationCommand.NavigateTo(route))
                }
            }

            !onboardingStateFlow.value.iyzicoOnboardingIsFinished -> {
                iyzicoWalletRoute?.let { route ->
                    navigationCommands.emit(NavigationCommand.NavigateTo(route))
                }
            }

            else -> {}
        }
    }

    fun getBalance() = launch(ioContext) {
        balanceState.value = Outcome.Loading
        // mapToViewState runs fetchInfo and uses balanceEntityMapper to produce the Outcome that
        // replaces Loading.
        balanceState.value = mapToViewState(balanceEntityMapper) {
            getStripeBalanceUseCase.fetchInfo()
        }
    }



    /**
     * Unlike createNotExistedWallet, this ignores the onboarding state and targets the Iyzico
     * route whenever one is provided.
     */
    fun openCreateIyzicoWalletScreen() = launch(ioContext) {
        iyzicoWalletRoute?.let { route ->
            navigationCommands.emit(NavigationCommand.NavigateTo(route))
        }
    }

}
