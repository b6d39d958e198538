package work.connect.w.feature.common.chats.chat.ui.di

import chat.mapper.EventTypeEntityMapper
import mk.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for EventTypeEntityMapper; dependency-free, with parameters unused.
 */
internal object CommonChatDataModuleFactory92 : Function2<Scope, a_2, EventTypeEntityMapper> {
    override fun invoke(scope: Scope, parameters: a_2): EventTypeEntityMapper {
        return EventTypeEntityMapper()
    }
}
