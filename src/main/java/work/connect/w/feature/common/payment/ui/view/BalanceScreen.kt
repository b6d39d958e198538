/*
 * Shows a two-tab balance screen, with wallet and history tabs, driven by a view model that Koin
 * supplies. BalanceScreen collects the view model's tab list, balance view state, onboarding state
 * and payments flag. It passes them through BalanceScreenScaffold into PagerContent, which draws a
 * balance header above a pager, and BalanceScreenContent picks each page by its tab type. The
 * wallet and toolbar slots come from the caller and are wrapped so that their callbacks reach back
 * into the view model to reload the balance or create a wallet. The balance view state decides
 * which branch is drawn, and the error and loading branches reuse the same scaffold with an empty
 * Balance().
 */
package work.connect.w.feature.common.payment.ui.view

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import app.navigation2.FeatureNavHost as NavBackStackEntry
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import payment.Balance
import payment.WalletsOnboarding
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewpager.ViewPagerWithHeader
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.data.TypeOfScreen
import work.connect.w.feature.common.payment.ui.view.tab.screen.HistoryScreen
import work.connect.w.feature.common.payment.ui.view.tab.screen.WalletScreen
import work.connect.w.feature.common.payment.ui.view.viewmodel.BalanceScreenViewModel
import work.connect.w.feature.common.payment.ui.view.widget.ViewPagerHeader

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BalanceScreen(
    navController: NavFlowNavigator,
    backStackEntry: NavBackStackEntry? = null,
    parentEntry: NavBackStackEntry? = null,
    onSelectPaymentService: () -> Unit,
    walletScreen: @Composable (WalletsOnboarding, () -> Unit) -> Unit,
    toolBar: @Composable (WalletsOnboarding, Boolean, () -> Unit) -> Unit
) {
    // Both back-stack entries, either of which may be null, go to the view model as Koin
    // parameters, parent first.
    val balanceScreenViewModel =
        koinViewModel<BalanceScreenViewModel>(parameters = { parametersOf(parentEntry, backStackEntry) })
    // Remembered once at this level and handed to every branch, so moving between loading, error
    // and content keeps the same selected page.
    val pagerState = rememberPagerState()
    val screenTabs by balanceScreenViewModel.screenTabs.collectAsState()
    // Despite its name, this is the balance view state that drives AnimatedViewStateContent, while
    // onboardingState below holds the wallet onboarding data.
    val onboardingState1 by balanceScreenViewModel.balanceStateFlow.collectAsState()
    val onboardingState by balanceScreenViewModel.onboardingStateFlow.collectAsState()
    val paymentsEnable by balanceScreenViewModel.paymentsEnabled.collectAsState()

    // On each resume the balance is fetched again, but only for an onboarded user, judged by the
    // onboarding state read when the event fires.
    actionOnLifecycleEvent {
        if (it == Lifecycle.Event.ON_RESUME) {
            if (onboardingState.isOnboarded) {
                balanceScreenViewModel.getBalance()
            }
        }
    }

    // Navigation commands that the view model emits are carried out on the given navigator.
    handleFeatureNavigation(
        featureNavigator = navController,
        navigationCommand = balanceScreenViewModel.navigationCommands
    )

    AnimatedViewStateContent(
        viewState = onboardingState1,
        content = { balance ->

            BalanceScreenScaffold(
                pagerState = pagerState,
                typeOfScreens = screenTabs,
                walletsOnboarding = onboardingState,
                paymentsEnabled = paymentsEnable,
                onSelectPaymentService = onSelectPaymentService,
                openCreateIyzicoWalletScreen = { balanceScreenViewModel.openCreateIyzicoWalletScreen() },
                balance = balance,
                walletScreen = {
                    walletScreen.invoke(onboardingState) { balanceScreenViewModel.getBalance() }
                },
                toolBar = {
                    toolBar.invoke(onboardingState, paymentsEnable) {
                        // The toolbar's action asks the view model to create whichever wallet does
                        // not exist yet.
                        balanceScreenViewModel.createNotExistedWallet()
                    }

                })
        },
        errorContent = { errorInfo ->
            var state by remember {
                // This dialog flag is remembered inside the error branch and starts true, so the
                // error dialog shows on entry and closes for good once dismissed, while the
                // scaffold below stays visible.
                mutableStateOf(true)
            }
            if (state) {
                ErrorDialog(error = errorInfo) {
                    state = false
                }
            }

            BalanceScreenScaffold(
                pagerState = pagerState,
                typeOfScreens = screenTabs,
                walletsOnboarding = onboardingState,
                paymentsEnabled = paymentsEnable,
                onSelectPaymentService = onSelectPaymentService,
                openCreateIyzicoWalletScreen = { balanceScreenViewModel.openCreateIyzicoWalletScreen() },
                balance = Balance(),
                walletScreen = {
                    walletScreen.invoke(onboardingState) { balanceScreenViewModel.getBalance() }
                },
                toolBar = {
                    toolBar.invoke(onboardingState, paymentsEnable) {
                        balanceScreenViewModel.createNotExistedWallet()
                    }

                })

        },
        loadingContent = {
            if (!onboardingState.isOnboarded) {
                // While loading, only a user who is not onboarded gets the scaffold with an empty
                // balance, and for an onboarded user this lambda draws nothing.
                BalanceScreenScaffold(
                    pagerState = pagerState,
                    typeOfScreens = screenTabs,
                    walletsOnboarding = onboardingState,
                    paymentsEnabled = paymentsEnable,
                    onSelectPaymentService = onSelectPaymentService,
                    openCreateIyzicoWalletScreen = { balanceScreenViewModel.openCreateIyzicoWalletScreen() },
                    balance = Balance(),
                    walletScreen = {
                        walletScreen.invoke(onboardingState) { balanceScreenViewModel.getBalance() }
                    },
                    toolBar = {
                        toolBar.invoke(onboardingState, paymentsEnable) {
                            balanceScreenViewModel.createNotExistedWallet()
                        }
                    })
            }
        }
    )

}

/**
 * Turns one tab type into its page, so the wallet tab receives the payment callbacks and the
 * history tab receives only the onboarding data.
 */
@Composable
fun BalanceScreenContent(
    typeOfScreen: TypeOfScreen,
    paymentsEnabled: Boolean,
    walletsOnboarding: WalletsOnboarding,
    onSelectPaymentService: () -> Unit,
    openCreateIyzicoWalletScreen: () -> Unit,
    walletScreen: @Composable () -> Unit
) {
    when (typeOfScreen) {
        TypeOfScreen.Wallet -> {
            // The payments-enabled flag reaches the wallet page under the name isSelectingService.
            WalletScreen(
                walletsOnboarding = walletsOnboarding,
                isSelectingService = paymentsEnabled,
                onSelectPaymentService = onSelectPaymentService,
                openCreateIyzicoWalletScreen = openCreateIyzicoWalletScreen,
                walletScreen = walletScreen
            )
        }

        TypeOfScreen.History -> {
            HistoryScreen(
                walletsOnboarding = walletsOnboarding
            )
        }
    }
}

/**
 * All three view-state branches share this layout, with the caller's toolbar as the top bar and
 * the pager as the body.
 */
@ExperimentalPagerApi
@Composable
fun BalanceScreenScaffold(
    pagerState: PagerState,
    paymentsEnabled: Boolean,
    typeOfScreens: List<TypeOfScreen>,
    walletsOnboarding: WalletsOnboarding,
    onSelectPaymentService: () -> Unit,
    openCreateIyzicoWalletScreen: () -> Unit,
    balance: Balance,
    walletScreen: @Composable () -> Unit,
    toolBar: @Composable () -> Unit
) {
    Scaffold(
        topBar = {
            toolBar.invoke()
        },
        content = {
            PagerContent(
                pagerState,
                paymentsEnabled,
                typeOfScreens,
                balance,
                walletsOnboarding,
                onSelectPaymentService,
                openCreateIyzicoWalletScreen,
                walletScreen
            )
        }
    )
}

@ExperimentalPagerApi
@Composable
fun PagerContent(
    pagerState: PagerState,
    paymentsEnabled: Boolean,
    typeOfScreens: List<TypeOfScreen>,
    balance: Balance,
    walletsOnboarding: WalletsOnboarding,
    onSelectPaymentService: () -> Unit,
    openCreateIyzicoWalletScreen: () -> Unit,
    walletScreen: @Composable () -> Unit
) {
    // The page count is fixed at 2 while each page indexes typeOfScreens, so the list needs at
    // least two entries and any past the second are never shown. For example, with [Wallet,
    // History], page 1 resolves to History.
    ViewPagerWithHeader(
        count = 2,
        pagerState = pagerState,
        screenContent = {

            BalanceScreenContent(
                typeOfScreens[it],
                paymentsEnabled,
                walletsOnboarding,
                onSelectPaymentService,
                openCreateIyzicoWalletScreen,
                walletScreen
            )
        },
        headerContent = {
            ViewPagerHeader(
                balance = balance,
                typeOfScreens = typeOfScreens,
                pagerState = pagerState,
                selectedTab = pagerState.currentPage,
            )
        }
    )
}
