/*
 * Registers the payment feature's view models with Koin. Each factory resolves its services with
 * get() and reads caller-supplied flows or ids from the injection parameters. Those parameters are
 * destructured by position, so callers must pass them in the declared order and number.
 */
package work.connect.w.feature.common.payment.ui.di

import app.dispatchers.DispatcherProvider

import app.navigation2.FeatureNavHost as ScreenFlow

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import work.connect.w.feature.common.payment.ui.view.viewmodel.BalanceScreenViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.ChoosePaymentMethodViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.CreateIyzicoAccountScreenViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.CreateStripeAccountScreenViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.HistoryScreenViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.SelectPaymentServiceViewModel

val commonPaymentUiModule = module {
    viewModel {
        // Expects one parameter, the flow that opens Iyzico account creation.
        val (createIyzicoAccountFlow: ScreenFlow) = it
        SelectPaymentServiceViewModel(
            coroutineContextProvider = get(),
            createStripeAccountUseCase = get(),
            paymentsFeatureUseCase = get(),
            createIyzicoAccountFlow = createIyzicoAccountFlow
        )
    }
    viewModel {
        // The first parameter becomes the Iyzico wallet route and the second the Stripe wallet
        // route, so swapping them swaps the destinations.
        val (createIyzicoWalletFlow: ScreenFlow, createStripeWalletFlow: ScreenFlow) = it
        BalanceScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            iyzicoWalletRoute = createIyzicoWalletFlow,
            walletRoute = createStripeWalletFlow
        )
    }

    viewModel {
        // Takes no injection parameters, and both dependencies come from the graph.
        CreateStripeAccountScreenViewModel(
            get(),
            get()
        )
    }

    viewModel {
        // Resolves the dispatcher provider once and passes it as the coroutine context provider.
        val dispatchers = get<DispatcherProvider>()
        HistoryScreenViewModel(
            coroutineContextProvider = dispatchers,
            getStripeTransactionsUseCase = get(),
            transactionsEntityListMapper = get()
        )
    }

    viewModel {
        // All three ids are strings, so the order of order, task and chat is the only thing
        // keeping them apart.
        val (orderId: String, taskId: String, chatId: String) = it
        ChoosePaymentMethodViewModel(
            get(),
            get(),
            get(),
            orderId,
            taskId,
            chatId
        )
    }

    viewModel {
        // All five constructor arguments are resolved by type from the graph.
        CreateIyzicoAccountScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
