/*
 * Loads the transaction list for a screen and exposes it as transactionsState.
 * getStripeTransactions sets the state to Initial, then on ioContext passes fetchOptions and
 * TransactionsEntityListMapper to mapToViewStateEmpty and publishes the view state that helper
 * returns.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper.TransactionsEntityListMapper
import payment.Transaction
import onboarding.OnboardingOptionsSource
import app.result.ViewState
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import kotlinx.coroutines.launch

internal class HistoryScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val getStripeTransactionsUseCase: OnboardingOptionsSource,
    private val transactionsEntityListMapper: TransactionsEntityListMapper
) : BaseViewModel(coroutineContextProvider) {

    private val mutableTransactionsState: MutableStateFlow<ViewState<List<Transaction>>> =
        MutableStateFlow(ViewState.Idle)
    val transactionsState: StateFlow<ViewState<List<Transaction>>> =
        mutableTransactionsState.asStateFlow()

    fun getStripeTransactions(): Job =
        launch(ioContext) {
            // Set before the fetch so collectors see a change from Idle or the previous result
            // while the request runs.
            mutableTransactionsState.value = ViewState.Initial
            // Runs the use case and maps its result to a view state
            val transactionsViewState = mapToViewStateEmpty(
                mapper = transactionsEntityListMapper,
                block = { getStripeTransactionsUseCase.fetchOptions() }
            )
            // Each call publishes one final value, and if calls overlap, the last one to finish
            // overwrites the others.
            mutableTransactionsState.value = transactionsViewState
        }
}
