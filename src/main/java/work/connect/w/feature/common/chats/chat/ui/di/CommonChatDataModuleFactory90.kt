package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import app.network.RequestExecutor
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.timer.domain.usecase.DefaultTimerHandlerUseCase

/**
 * Koin factory for the default timer use case; needs a RequestExecutor registered in the scope.
 */
internal object CommonChatDataModuleFactory90 : Function2<Scope, a_2, DefaultTimerHandlerUseCase> {
    override fun invoke(scope: Scope, parameters: a_2): DefaultTimerHandlerUseCase {
        return DefaultTimerHandlerUseCase(requestExecutor = scope.get<RequestExecutor>())
    }
}
