/*
 * Registers a Koin module that creates CustomerMainScreenViewModel, resolving each of its six
 * dependencies by type.
 */
package work.connect.w.feature.role.customer.main.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.customer.main.CustomerMainScreenViewModel

val customerMainScreenModule = module {
    // Declared with viewModel, so koinViewModel in CustomerMainScreen gets a lifecycle-scoped
    // instance.
    viewModel {
        return@viewModel CustomerMainScreenViewModel(
            coroutineContextProvider = get(),
            receiveNotificationsUseCase = get(),
            notificationItemEntityMapper = get(),
            chatFeature = get(),
            inboxFeature = get(),
            ordersFeature = get(),
        )
    }
}
