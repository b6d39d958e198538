/*
 * Groups the customer wallet UI and data Koin modules into one list, so they can be loaded
 * together.
 */
package app.customerwallet

import org.koin.core.module.Module
import work.connect.w.feature.common.customer.payment.ui.di.customerWalletDataModule
import work.connect.w.feature.common.customer.payment.ui.di.customerWalletUiModule

internal object CustomerWalletModules {

    internal val modules: List<Module> = listOf(
        customerWalletUiModule,
        customerWalletDataModule,
    )
}
