package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import mk.a_2
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultAdditionalPriceHandlerRepository

/**
 * Koin factory for the additional price repository; resolves the shared HttpClient, which must be
 * registered in this scope.
 */
internal object CommonChatDataModuleFactory93 : Function2<Scope, a_2, DefaultAdditionalPriceHandlerRepository> {
    override fun invoke(scope: Scope, parameters: a_2): DefaultAdditionalPriceHandlerRepository {
        return DefaultAdditionalPriceHandlerRepository(client = scope.get<HttpClient>())
    }
}
