/*
 * Translates order statuses between the screen enum and the domain type in both directions. map
 * goes from screen to domain, and convert goes from domain to screen. The two when blocks are
 * inverses, so a round trip returns the starting value.
 */
package cancelorder

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Two-way mapping between the screens' order statuses and the domain ones; each status maps to its
 * counterpart (NEGOTIATION is Discussion, PRICE_IS_FIXED is Fix, COMPLETED is Done).
 */
class CancelOrderController : Mapper<OrderStatus, OrderStatusEntity>,
    Converter<OrderStatusEntity, OrderStatus> {

    /**
     * This when has no else branch, so a new OrderStatus constant fails compilation until it gets
     * a case here.
     */
    override fun map(from: OrderStatus): OrderStatusEntity = when (from) {
        OrderStatus.NEW -> OrderStatusEntity.New
        OrderStatus.NEGOTIATION -> OrderStatusEntity.Discussion
        OrderStatus.PRICE_IS_FIXED -> OrderStatusEntity.Fix
        OrderStatus.IN_WORK -> OrderStatusEntity.InWork
        OrderStatus.COMPLETED -> OrderStatusEntity.Done
        OrderStatus.CANCELLED -> OrderStatusEntity.Cancelled
        OrderStatus.UNRECOGNISED -> OrderStatusEntity.Unrecognised
    }

    /**
     * Must stay the mirror of map: changing a case in only one direction breaks the round trip.
     * For example, Fix becomes PRICE_IS_FIXED here and Fix again through map.
     */
    override fun convert(from: OrderStatusEntity): OrderStatus = when (from) {
        OrderStatusEntity.New -> OrderStatus.NEW
        OrderStatusEntity.Discussion -> OrderStatus.NEGOTIATION
        OrderStatusEntity.Fix -> OrderStatus.PRICE_IS_FIXED
        OrderStatusEntity.InWork -> OrderStatus.IN_WORK
        OrderStatusEntity.Done -> OrderStatus.COMPLETED
        OrderStatusEntity.Cancelled -> OrderStatus.CANCELLED
        OrderStatusEntity.Unrecognised -> OrderStatus.UNRECOGNISED
    }
}
