/*
 * Supplies a DefaultAdditionalPriceHandlerRepository to Koin, handing it the Ktor HttpClient
 * resolved from the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultAdditionalPriceHandlerRepository

internal object CommonChatDataModuleFactory93 : Function2<Scope, ParametersHolder, DefaultAdditionalPriceHandlerRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultAdditionalPriceHandlerRepository {
        // The client is looked up by type, so the repository uses whichever HttpClient definition
        // this scope resolves to.
        return DefaultAdditionalPriceHandlerRepository(ktorClient = scope.get<HttpClient>())
    }
}
