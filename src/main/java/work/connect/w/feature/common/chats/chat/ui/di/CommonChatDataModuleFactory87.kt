package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import app.order.mapper.TimerModelMapper
import org.koin.core.scope.Scope

/**
 * Koin factory for TimerModelMapper; it has no dependencies and ignores parameters.
 */
internal object CommonChatDataModuleFactory87 : Function2<Scope, a_2, TimerModelMapper> {
    override fun invoke(scope: Scope, parameters: a_2): TimerModelMapper {
        return TimerModelMapper()
    }
}
