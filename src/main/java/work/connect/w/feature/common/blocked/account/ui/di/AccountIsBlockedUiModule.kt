/*
 * Registers AccountIsBlockedViewModel with Koin's viewModel DSL, tying it to the Android ViewModel
 * lifecycle and resolving its five dependencies by type.
 */
package work.connect.w.feature.common.blocked.account.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.blocked.account.ui.view.AccountIsBlockedViewModel

val accountIsBlockedUiModule = module {

    viewModel {
        AccountIsBlockedViewModel(
            coroutineContextProvider = get(),
            receiveNotificationsUseCase = get(),
            logoutUserUseCase = get(),
            notificationItemEntityMapper = get(),
            currentUserInfoUseCase = get(),
        )
    }
}
