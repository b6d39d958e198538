/*
 * Converts one order-with-customer entity into its UI model, copying most fields and deriving the
 * rest. The avatar can fall back to a gender-based image, category and typeOfService get blank
 * labels when absent, the creation timestamp is reformatted, and the online flag becomes a
 * UserStatus. Nested category and service data goes through the injected ProfileEntityMapper.
 */
package app.mapper8

import app.gender.ui.toImageResource
import app.mapper7.ProfileEntityMapper
import app.order.model3.OrderWithCustomerEntity
import app.result2.Mapper
import app.selection.ItemLabel
import app.selection.TranslatableTitle as ProfileDetails
import order.customer.OrderWithCustomer
import mapping.mapItem
import mapping.mapList
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import java.text.SimpleDateFormat
import java.util.Locale

class ItemUiMapper(
    private val itemMapper: ProfileEntityMapper
) : Mapper<OrderWithCustomerEntity, OrderWithCustomer> {
    override fun map(item: OrderWithCustomerEntity): OrderWithCustomer {
        val firstName = item.firstName
        val lastName = item.lastName
        val orderId = item.orderId
        val customerId = item.customerId
        // A null, empty or whitespace-only avatar string uses the image resource derived from
        // gender instead of a URL.
        val avatar = if (item.avatar.isNullOrBlank()) {
            item.gender.toImageResource()
        } else {
            ImageVO.Url(item.avatar)
        }
        // A missing category gives an ItemLabel with empty id and title rather than null;
        // typeOfService below follows the same rule.
        val serviceIndustry = item.category?.mapItem(itemMapper) ?: ItemLabel(
            id = "",
            title = "",
            translatableTitle = ProfileDetails()
        )
        val services = item.services.mapList(itemMapper)
        val subCategory = item.typeOfService?.mapItem(itemMapper) ?: ItemLabel(
            id = "",
            title = "",
            translatableTitle = ProfileDetails()
        )
        val priceFrom = item.priceFrom
        val priceTo = item.priceTo
        val createdAt = item.createdAt
        // Input in yyyy-MM-dd'T'HH:mm:ss form is re-rendered as day.month.year with two-digit day
        // and month; any exception while parsing or formatting yields an empty string.
        val createdAtFormatted = try {
            val locale = Locale("ru")
            // Both formatters use the default time zone, so the displayed day matches the calendar
            // day written in the input.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = parser.parse(createdAt)
            val formatter = SimpleDateFormat("dd.MM.yyyy", locale)
            formatter.format(date!!)
        } catch (e: Exception) {
            ""
        }
        val status = if (item.isOnline) UserStatus.ONLINE else UserStatus.OFFLINE
        val isPopular = item.isPopular
        val isFavorite = item.isFavorite
        val orderNumber = item.orderNumber

        return OrderWithCustomer(
            firstName = firstName,
            lastName = lastName,
            avatar = avatar,
            orderId = orderId,
            customerId = customerId,
            createdAt = createdAtFormatted,
            serviceIndustry = serviceIndustry,
            services = services,
            subCategory = subCategory,
            priceFrom = priceFrom,
            priceTo = priceTo,
            status = status,
            isPopular = isPopular,
            isFavorite = isFavorite,
            orderNumber = orderNumber
        )
    }
}
