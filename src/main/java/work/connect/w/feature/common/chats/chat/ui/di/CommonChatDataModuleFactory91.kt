/*
 * Supplies a TimerEventEntityMapper to Koin, resolving its EventTypeEntityMapper from the calling
 * scope on each invocation.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import chat.mapper.EventTypeEntityMapper
import chat.mapper.TimerEventEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory91 : Function2<Scope, ParametersHolder, TimerEventEntityMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerEventEntityMapper {
        // Koin throws if EventTypeEntityMapper cannot be resolved from this scope.
        return TimerEventEntityMapper(eventTypeEntityMapper = scope.get<EventTypeEntityMapper>())
    }
}
