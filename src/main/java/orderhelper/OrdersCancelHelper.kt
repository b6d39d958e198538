package orderhelper

import app.order.Order
import app.order.model3.OrderItemEntity
import app.result2.Mapper
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Shapes one order of a status tab into the card model: the tab's status, the price range when
 * both bounds are known, the first task's id and the number of specialists (tasks) on the order.
 */
class OrdersCancelHelper(
    private val categoryMapper: OrdersRepositoryAccess,
) : Mapper<Pair<OrderStatus, OrderItemEntity>, Order> {

    override fun map(from: Pair<OrderStatus, OrderItemEntity>): Order {
        val (status, item) = from
        // Shown only when both bounds are present, e.g. 10 and 50 give "10 - 50"; otherwise null.
        val priceRange = if (item.priceFrom != null && item.priceTo != null) {
            "${item.priceFrom} - ${item.priceTo}"
        } else {
            null
        }
        // With no tasks, taskId is empty and numberOfSpecialists is 0; status comes from the tab,
        // not the item.
        return Order(
            id = item.id,
            priceRange = priceRange,
            status = status,
            initialFixedPrice = item.initialFixedPrice,
            category = categoryMapper.map(item.serviceIndustry),
            createdAt = item.createdAt,
            taskId = item.tasks.firstOrNull()?.id.orEmpty(),
            numberOfSpecialists = item.tasks.size,
            fixedPrice = item.fixedPriceInChat,
            number = item.number,
        )
    }
}
