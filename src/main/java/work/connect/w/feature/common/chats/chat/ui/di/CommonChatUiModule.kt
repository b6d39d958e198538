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

    // The chat id is a required Koin parameter, so callers must pass it through parametersOf or
    // resolution fails; all other dependencies come from the graph.
    viewModel { (chatId: String) ->
        CooperationChatScreenViewModel(
            dispatchers = get(),
            useCase = get(),
            loginChatId = chatId,
            orderTaskUseCase = get(),
            cooperationChatAttachmentUseCase = get(),
            chatStorage = get(),
            groupRepository = get(),
            chatMemberRepository = get(),
            chatImageUseCase = get(),
            orderStatusProvider = get(),
            timeFormatter = get(),
            chatInfoRepository = get(),
            userSessionStorage = get(),
            userDataStorage = get(),
            stringValidator = get(),
            languageListRepository = get(),
            timerActionRepository = get(),
            chatActionRepository = get(),
            timerEventEntityMapper = get(),
            onboardingFormSubmitter = get(),
        )
    }
    // The task id must likewise be supplied at the call site.
    viewModel { (taskId: String) ->
        FeedbackDialogViewModel(
            dispatchers = get(),
            searchApi = get(),
            taskId = taskId
        )
    }
    viewModel { (customerId: String) ->
        OrdersFavouritesViewModel(
            dispatchers = get(),
            createOrdersPager = { get<OrdersForFavouritesListPagingSource> { parametersOf(it) } },
            customerId = customerId,
            itemMapper = get()
        )
    }

    // Takes no parameters, so it can be resolved without arguments.
    viewModel {
        PhotoDialogViewModel(
            dispatchers = get()
        )
    }
}
