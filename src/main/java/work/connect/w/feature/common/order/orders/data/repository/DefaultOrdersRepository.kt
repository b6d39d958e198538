/*
 * Loads one page of the current user's orders, filtered by status, and turns them into an
 * OrdersListEntity for OrderFetcher callers. The session role is read on every call and decides
 * the branch. The non-guest path sends a GET with the page and the requested statuses, each
 * converted by orderStatusModelMapper. Both branches then share the same item mapping and total
 * fallback.
 */
package work.connect.w.feature.common.order.orders.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapping.mapAll
import app.order.model3.OrdersListEntity
import mapping2.ProfileMapper as OrdersItemMapper
import app.model.OrdersModelList
import app.paging2.OrderFetcher
import orderstatus.OrderStatusModelMapper
import session.UserSessionStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

class DefaultOrdersRepository(
    private val ktorClient: HttpClient,
    private val mapper: OrdersItemMapper,
    private val orderStatusModelMapper: OrderStatusModelMapper,
    private val userSessionStorage: UserSessionStorage
) : OrderFetcher {
    override suspend fun fetchOrders(vararg entitys: OrderStatusEntity, page: Int): OrdersListEntity {
        val session = userSessionStorage.getSession()
        // Guests get an empty list without a request
        val response = if (session.role == UserRoleEntity.Guest) {
            OrdersModelList(emptyList(), 0)
        } else {
            ktorClient.get<OrdersModelList>(path = "/order") {
                parameter("page", page)
                // The statuses key repeats once per status, so passing no statuses sends no status
                // filter at all.
                entitys.forEach { status ->
                    parameter("statuses", orderStatusModelMapper.convert(status).value)
                }
            }
        }
        return OrdersListEntity(
            items = response.items.mapAll(mapper),
            itemsInTotal = response.total ?: 0
        )
    }
}
