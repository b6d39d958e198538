/*
 * Collects the account-blocked data and UI dependency modules into one list so they can be loaded
 * together.
 */
package di.blocked

import work.connect.w.feature.common.blocked.account.ui.di.accountIsBlockedDataModule
import work.connect.w.feature.common.blocked.account.ui.di.accountIsBlockedUiModule

internal object AccountBlockedModules {
    val modules = listOf(
        accountIsBlockedDataModule, accountIsBlockedUiModule
    )
}
