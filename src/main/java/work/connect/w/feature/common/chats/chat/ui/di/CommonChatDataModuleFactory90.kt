/*
 * Supplies a DefaultTimerHandlerUseCase to Koin, resolving a RequestExecutor from the calling
 * scope and passing it in as the use case's timerHandlerRepository.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import app.network.RequestExecutor
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.timer.domain.usecase.DefaultTimerHandlerUseCase

internal object CommonChatDataModuleFactory90 : Function2<Scope, ParametersHolder, DefaultTimerHandlerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultTimerHandlerUseCase {
        // Koin throws here if no RequestExecutor is defined for this scope.
        return DefaultTimerHandlerUseCase(timerHandlerRepository = scope.get<RequestExecutor>())
    }
}
