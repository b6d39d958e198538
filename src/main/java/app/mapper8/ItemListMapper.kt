/*
 * Maps a list of OrderWithCustomerEntity to OrderWithCustomer by handing the list and the injected
 * ItemUiMapper to mapList.
 */
package app.mapper8

import app.order.model3.OrderWithCustomerEntity
import app.result2.Mapper
import order.customer.OrderWithCustomer
import mapping.mapList

class ItemListMapper(
    private val mapper: ItemUiMapper
) : Mapper<List<OrderWithCustomerEntity>, List<OrderWithCustomer>> {
    override fun map(item: List<OrderWithCustomerEntity>): List<OrderWithCustomer> {
        return item.mapList(mapper)
    }
}
