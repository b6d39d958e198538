/*
 * Supplies a TimerModelMapper to Koin as a definition function; the mapper takes no dependencies,
 * so neither the scope nor the parameters are consulted.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import app.order.mapper.TimerModelMapper
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory87 : Function2<Scope, ParametersHolder, TimerModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerModelMapper {
        return TimerModelMapper()
    }
}
