/*
 * Bundles the imported data and UI Koin modules into one list held by the companion object.
 */
package account.deleted

import work.connect.w.feature.common.account.was.deleted.ui.di.accountIsDeletedDataModule
import work.connect.w.feature.common.account.was.deleted.ui.di.accountIsDeletedUiModule

class AccountIsDeletedModules {

    companion object {
        val modules = listOf(
            accountIsDeletedDataModule, accountIsDeletedUiModule
        )
    }
}
