/*
 * Registers a Koin module whose viewModel factory builds GuestMainScreenViewModel, resolving every
 * constructor dependency with get() from definitions registered elsewhere.
 */
package work.connect.w.feature.role.guest.main.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.guest.main.screens.initial.GuestMainScreenViewModel

val guestMainScreenModule = module {
    viewModel {
        GuestMainScreenViewModel(
            coroutineContextProvider = get(),
            receiveNotificationsUseCase = get(),
            notificationItemEntityMapper = get(),
            chatFeature = get(),
            inboxFeature = get(),
            ordersFeature = get(),
        )
    }
}
