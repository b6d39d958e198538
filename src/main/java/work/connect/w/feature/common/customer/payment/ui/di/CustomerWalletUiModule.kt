/*
 * Koin module that lets screens obtain CustomerWalletViewModel through Koin's viewModel scoping.
 */
package work.connect.w.feature.common.customer.payment.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.customer.payment.ui.view.viewmodel.CustomerWalletViewModel

val customerWalletUiModule = module {
    // Koin resolves all four constructor arguments by type from the loaded modules; creation
    // throws if any is undefined.
    viewModel { CustomerWalletViewModel(get(), get(),get(), get()) }
}
