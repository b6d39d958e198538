package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import app.order.mapper.AddTimeProposalModelMapper
import app.order.mapper.OrderModelMapper
import app.order.mapper.TimerModelMapper
import orderstatus.OrderStatusModelMapper
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderModelMapper. All three mappers must be registered in the scope, or get
 * throws at resolution time.
 */
internal object CommonChatDataModuleFactory89 : Function2<Scope, a_2, OrderModelMapper> {
    override fun invoke(scope: Scope, parameters: a_2): OrderModelMapper {
        return OrderModelMapper(
            addTimeMapper = scope.get<AddTimeProposalModelMapper>(),
            statusMapper = scope.get<OrderStatusModelMapper>(),
            timerModelMapper = scope.get<TimerModelMapper>(),
        )
    }
}
