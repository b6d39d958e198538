package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import orderstatus.OrderStatusModelMapper
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderStatusModelMapper; takes no dependencies, so parameters are ignored.
 */
internal object CommonChatDataModuleFactory88 : Function2<Scope, a_2, OrderStatusModelMapper> {
    override fun invoke(scope: Scope, parameters: a_2): OrderStatusModelMapper {
        return OrderStatusModelMapper()
    }
}
