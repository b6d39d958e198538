/*
 * Builds DefaultFixPriceRepository from two scope lookups, an HttpClient and a CancelOrderApi; if
 * either lookup fails, this definition fails too.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultFixPriceRepository
import orders.CancelOrderApi

// Для DefaultFixPriceRepository (HttpClient + CancelOrderApi)
internal object DefaultFixPriceRepositoryFactory : Function2<Scope, ParametersHolder, DefaultFixPriceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultFixPriceRepository {
        // Arguments are passed by name, so their order here need not match the constructor's.
        return DefaultFixPriceRepository(
            httpClient = scope.get<HttpClient>(),
            cancelOrderApi = scope.get<CancelOrderApi>()
        )
    }
}
