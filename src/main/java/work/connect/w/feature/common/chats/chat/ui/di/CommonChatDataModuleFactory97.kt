/*
 * Supplies a DefaultReserveFundsForOrderRepository to Koin, built around the Ktor HttpClient
 * resolved from the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.payment.data.repository.DefaultReserveFundsForOrderRepository

internal object CommonChatDataModuleFactory97 : Function2<Scope, ParametersHolder, DefaultReserveFundsForOrderRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultReserveFundsForOrderRepository {
        // Each invocation constructs a new repository around the HttpClient the scope returns;
        // Koin throws if no HttpClient is defined.
        return DefaultReserveFundsForOrderRepository(ktorClient = scope.get<HttpClient>())
    }
}
