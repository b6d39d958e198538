/*
 * Registers Koin factories for four view models. Each one resolves its collaborators from the Koin
 * graph with get(), and any screen-specific id arrives as a destructured parameter at injection
 * time.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import feature.common.image.slider.ui.PhotoDialogViewModel
import orders.OrdersFavouritesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.common.feedback.dialog.ui.FeedbackDialogViewModel
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersForFavouritesListPagingSource

val commonChatsUiModule = module {

    // The caller must supply chatId. It is passed third, between resolved dependencies, so it must
    // stay in step with the constructor's parameter order.
    viewModel { (chatId: String) ->
        CooperationChatScreenViewModel(
            get(),
            get(),
            chatId,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel { (taskId: String) ->
        FeedbackDialogViewModel(
            get(),
            get(),
            taskId
        )
    }
    // The second argument is a lambda, so each call builds a new paging source for the given id
    // through parametersOf.
    viewModel { (customerId: String) ->
        OrdersFavouritesViewModel(
            get(),
            { id: String -> get<OrdersForFavouritesListPagingSource> { parametersOf(id) } },
            customerId,
            get()
        )
    }

    viewModel {
        PhotoDialogViewModel(
            get()
        )
    }
}
