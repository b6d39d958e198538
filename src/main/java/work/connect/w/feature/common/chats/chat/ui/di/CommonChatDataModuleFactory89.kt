/*
 * Supplies an OrderModelMapper to Koin, assembling it from three mappers resolved from the calling
 * scope: the add-time proposal, order status and timer mappers.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import app.order.mapper.AddTimeProposalModelMapper
import app.order.mapper.OrderModelMapper
import app.order.mapper.TimerModelMapper
import orderstatus.OrderStatusModelMapper
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory89 : Function2<Scope, ParametersHolder, OrderModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderModelMapper {
        // Each dependency is looked up by type in argument order, and if any one lacks a
        // definition Koin throws before the constructor runs.
        return OrderModelMapper(
            addTimeProposalModelMapper = scope.get<AddTimeProposalModelMapper>(),
            orderStatusModelMapper = scope.get<OrderStatusModelMapper>(),
            timerModelMapper = scope.get<TimerModelMapper>(),
        )
    }
}
