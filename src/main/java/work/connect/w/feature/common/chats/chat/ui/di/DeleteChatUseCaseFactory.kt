/*
 * Builds DeleteChatUseCase by handing it the scope's ChatRepository; the constructor parameter
 * named deleteChatRepository receives that general repository type.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chatdomain.DeleteChatUseCase
import chatrepository.ChatRepository

internal object DeleteChatUseCaseFactory : Function2<Scope, ParametersHolder, DeleteChatUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteChatUseCase {
        return DeleteChatUseCase(
            deleteChatRepository = scope.get<ChatRepository>()
        )
    }
}
