/*
 * Converts a ResultOrderModel into a CreatedOrder, carrying over only its orderId.
 */
package app.payment.mapper

import app.result2.Mapper
import app.order.CreatedOrder
import order.ResultOrderModel

class ItemMapper :
    Mapper<ResultOrderModel, CreatedOrder> {
    override fun map(item: ResultOrderModel): CreatedOrder = CreatedOrder(
        orderId = (item.orderId)
    )
}
