/*
 * Supplies an OrderStatusModelMapper to Koin as a definition function; it has no dependencies, so
 * it is constructed without touching the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import orderstatus.OrderStatusModelMapper
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory88 : Function2<Scope, ParametersHolder, OrderStatusModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderStatusModelMapper {
        return OrderStatusModelMapper()
    }
}
