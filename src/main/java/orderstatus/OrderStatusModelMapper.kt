/*
 * Converts order statuses both ways between the data model enum and the domain entity, with one
 * class serving as both Mapper and Converter. The two when tables are exact inverses of each
 * other. Mapping any status and converting the result back gives the original, UNRECOGNISED
 * included.
 */
package orderstatus

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.role.customer.order.common.data.data.OrderStatusModel

/**
 * Two-way mapping between the backend's order statuses and the domain ones; each status maps to
 * its counterpart (NEGOTIATION is Discussion, PRICE_IS_FIXED is Fix, COMPLETED is Done).
 */
class OrderStatusModelMapper : Mapper<OrderStatusModel, OrderStatusEntity>,
    Converter<OrderStatusEntity, OrderStatusModel> {

    /**
     * There is no else branch, so a new OrderStatusModel constant stops compilation until it gets
     * a case here and a matching one in convert.
     */
    override fun map(from: OrderStatusModel): OrderStatusEntity = when (from) {
        OrderStatusModel.NEW -> OrderStatusEntity.New
        OrderStatusModel.NEGOTIATION -> OrderStatusEntity.Discussion
        OrderStatusModel.PRICE_IS_FIXED -> OrderStatusEntity.Fix
        OrderStatusModel.IN_WORK -> OrderStatusEntity.InWork
        OrderStatusModel.COMPLETED -> OrderStatusEntity.Done
        OrderStatusModel.CANCELLED -> OrderStatusEntity.Cancelled
        OrderStatusModel.UNRECOGNISED -> OrderStatusEntity.Unrecognised
    }

    /**
     * This mirrors map pair for pair; keep both tables identical so that a round trip stays
     * lossless.
     */
    override fun convert(from: OrderStatusEntity): OrderStatusModel = when (from) {
        OrderStatusEntity.New -> OrderStatusModel.NEW
        OrderStatusEntity.Discussion -> OrderStatusModel.NEGOTIATION
        OrderStatusEntity.Fix -> OrderStatusModel.PRICE_IS_FIXED
        OrderStatusEntity.InWork -> OrderStatusModel.IN_WORK
        OrderStatusEntity.Done -> OrderStatusModel.COMPLETED
        OrderStatusEntity.Cancelled -> OrderStatusModel.CANCELLED
        OrderStatusEntity.Unrecognised -> OrderStatusModel.UNRECOGNISED
    }
}
