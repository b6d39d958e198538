/*
 * Supplies an EventTypeEntityMapper to Koin; it needs no dependencies, so it is constructed
 * directly without touching the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import chat.mapper.EventTypeEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory92 : Function2<Scope, ParametersHolder, EventTypeEntityMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventTypeEntityMapper {
        return EventTypeEntityMapper()
    }
}
