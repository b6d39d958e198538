/*
 * Builds KtorChatModule from the scope's HttpClient.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chats.repository.KtorChatModule

// Для KtorChatModule (HttpClient)
internal object KtorChatModuleFactory : Function2<Scope, ParametersHolder, KtorChatModule> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KtorChatModule {
        // The client is passed positionally, so it binds to the constructor's first parameter.
        return KtorChatModule(
            scope.get<HttpClient>()
        )
    }
}
