package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import app.order.mapper.EventTypeModelMapper
import app.order.mapper.TimerEventModelMapper
import org.koin.core.scope.Scope

/**
 * Koin factory that builds a TimerEventModelMapper, resolving its event type mapper from the same
 * scope.
 */
internal object CommonChatDataModuleFactory86 : Function2<Scope, a_2, TimerEventModelMapper> {
    override fun invoke(scope: Scope, parameters: a_2): TimerEventModelMapper {
        return TimerEventModelMapper(eventTypeMapper = scope.get<EventTypeModelMapper>())
    }
}
