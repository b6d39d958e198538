/*
 * Koin module declaring LogoutViewModel, whose two constructor arguments Koin resolves by type
 * from the container.
 */
package work.connect.w.feature.common.account.was.deleted.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.logout.LogoutViewModel

val accountIsDeletedUiModule = module {
    viewModel { LogoutViewModel(get(), get()) }
}
