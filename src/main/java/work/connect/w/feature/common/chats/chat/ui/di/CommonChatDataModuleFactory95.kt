/*
 * Supplies a DefaultTimerHandlerRepository to Koin, combining the Ktor HttpClient with the
 * timer-event and order model mappers, all resolved from the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import app.order.mapper.OrderModelMapper
import app.order.mapper.TimerEventModelMapper
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.timer.data.repository.DefaultTimerHandlerRepository

internal object CommonChatDataModuleFactory95 : Function2<Scope, ParametersHolder, DefaultTimerHandlerRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultTimerHandlerRepository {
        // Dependencies are resolved in argument order, client first; a missing definition for any
        // of them makes Koin throw and no repository is created.
        return DefaultTimerHandlerRepository(
            client = scope.get<HttpClient>(),
            timerEventModelMapper = scope.get<TimerEventModelMapper>(),
            orderModelMapper = scope.get<OrderModelMapper>(),
        )
    }
}
