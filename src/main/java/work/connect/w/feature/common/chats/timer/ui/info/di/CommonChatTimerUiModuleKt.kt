package work.connect.w.feature.common.chats.timer.ui.info.di

import app.dispatchers.DispatcherProvider
import org.koin.core.module.Module
import app.meldevex.TimerActionRepository
import app.meldevex.MeldeVexProvider
import app.timer.mapping.TimerStateMapper
import chat.mapper.OrderEntityMapper
import chat.mapper.TimerActionEntityMapper
import chat.mapper.TimerEventEntityMapper
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module
import session.UserSessionStorage
import timer.OrderParam
import work.connect.w.feature.common.chats.timer.ui.info.viewmodel.ChatTimerViewModel

val commonChatTimerUiModule: Module = module {
    // A factory definition: each lookup builds a new ChatTimerViewModel; nothing is shared between
    // screens.
    viewModel { parameters: ParametersHolder ->
        ChatTimerViewModel(
            coroutineContextProvider = get(DispatcherProvider::class, null, null),
            timerHandlerUseCase = get(TimerActionRepository::class, null, null),
            timerResponseEntityMapper = get(OrderEntityMapper::class, null, null),
            timerActionEntityMapper = get(TimerEventEntityMapper::class, null, null),
            orderParamEntityMapper = get(TimerActionEntityMapper::class, null, null),
            meldeVex = parameters.elementAt(0, List::class),
            userSessionStorage = get(UserSessionStorage::class, null, null),
            orderParam = parameters.elementAt(1, OrderParam::class),
            initialTime = parameters.elementAt(2, Long::class),
            receiveMeldeVexUseCase = get(MeldeVexProvider::class, null, null),
            meldeVexEntityMapper = get(TimerStateMapper::class, null, null)
        )
    }
}
