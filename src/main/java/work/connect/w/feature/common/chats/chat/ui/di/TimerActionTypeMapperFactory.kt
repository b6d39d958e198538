/*
 * Gives Koin a TimerActionTypeMapper that needs no dependencies. TimerEntityMapperFactory asks the
 * scope for this type when it builds its mapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.timer.TimerActionTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimerActionTypeMapperFactory : Function2<Scope, ParametersHolder, TimerActionTypeMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerActionTypeMapper {
        return TimerActionTypeMapper()
    }
}
