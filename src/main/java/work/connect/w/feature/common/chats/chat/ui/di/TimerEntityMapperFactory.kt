/*
 * Builds a TimerEntityMapper for Koin around a TimerActionTypeMapper from the calling scope.
 * ReceiveEventSocketFactory and SocketChatByIdRepositoryFactory both ask the scope for this type.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.timer.TimerActionTypeMapper
import app.chat.timer.TimerEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimerEntityMapperFactory : Function2<Scope, ParametersHolder, TimerEntityMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerEntityMapper {
        // The resolved TimerActionTypeMapper fills the timerActionTypeModelMapper parameter.
        return TimerEntityMapper(
            timerActionTypeModelMapper = scope.get<TimerActionTypeMapper>()
        )
    }
}
