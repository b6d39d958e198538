/*
 * Builds DefaultDisableChatUseCase from a repository looked up by the DisableChatRepository type
 * rather than by a concrete class.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import chatrepository.DisableChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultDisableChatUseCase

// Для DefaultDisableChatUseCase (DisableChatRepository)
internal object DefaultDisableChatUseCaseFactory : Function2<Scope, ParametersHolder, DefaultDisableChatUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultDisableChatUseCase {
        // Whatever definition is registered or bound under DisableChatRepository is injected here.
        return DefaultDisableChatUseCase(
            disableChatRepository = scope.get<DisableChatRepository>()
        )
    }
}
