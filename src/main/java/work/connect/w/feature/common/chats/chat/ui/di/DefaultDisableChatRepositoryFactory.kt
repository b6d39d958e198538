/*
 * Builds DefaultDisableChatRepository around the HttpClient resolved from the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultDisableChatRepository

// Для DefaultDisableChatRepository (HttpClient)
internal object DefaultDisableChatRepositoryFactory : Function2<Scope, ParametersHolder, DefaultDisableChatRepository> {
    /**
     * Returns the concrete class type; a lookup by DisableChatRepository, as
     * DefaultDisableChatUseCaseFactory does, finds it only if the definition is also bound to that
     * type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultDisableChatRepository {
        return DefaultDisableChatRepository(
            ktorClient = scope.get<HttpClient>()
        )
    }
}
