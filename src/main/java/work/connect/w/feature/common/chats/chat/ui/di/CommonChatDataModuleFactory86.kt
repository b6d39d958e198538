/*
 * Supplies a TimerEventModelMapper to Koin as a definition function, looking up its
 * EventTypeModelMapper from the calling scope each time it runs.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import app.order.mapper.EventTypeModelMapper
import app.order.mapper.TimerEventModelMapper
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory86 : Function2<Scope, ParametersHolder, TimerEventModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerEventModelMapper {
        // Koin throws if no EventTypeModelMapper definition can be reached from this scope.
        return TimerEventModelMapper(eventTypeModelMapper = scope.get<EventTypeModelMapper>())
    }
}
