package work.connect.w.feature.common.chats.chat.ui.di

import chat.mapper.EventTypeEntityMapper
import chat.mapper.TimerEventEntityMapper
import mk.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for TimerEventEntityMapper, which depends on the EventTypeEntityMapper built by the
 * factory below.
 */
internal object CommonChatDataModuleFactory91 : Function2<Scope, a_2, TimerEventEntityMapper> {
    override fun invoke(scope: Scope, parameters: a_2): TimerEventEntityMapper {
        return TimerEventEntityMapper(eventTypeMapper = scope.get<EventTypeEntityMapper>())
    }
}
