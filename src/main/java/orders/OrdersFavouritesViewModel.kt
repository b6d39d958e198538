/*
 * Pages a customer's orders for the favourites list and turns each one into a selectable item. The
 * base paging view model receives a factory that builds a paging source from a String, and
 * createParam supplies customerId as that String. The base class calls accept and mapItem on each
 * order, with accept keeping only orders that have an English title.
 */
package orders

import app.dispatchers.DispatcherProvider
import app.mapper2.ItemMapper
import app.order.model3.OrderForFavouriteItemEntity
import app.selection.SelectableItem as Region
import work.connect.w.feature.common.list.pagination.ui.BasePagingViewModel
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersForFavouritesListPagingSource

class OrdersFavouritesViewModel internal constructor(
    coroutineContextProvider: DispatcherProvider,
    pagingSourceFactory: (String) -> OrdersForFavouritesListPagingSource,
    private val customerId: String,
    private val translatableTitleEntityMapper: ItemMapper,
) : BasePagingViewModel<OrderForFavouriteItemEntity, Region, String, OrdersForFavouritesListPagingSource>(
    coroutineContextProvider,
    pagingSourceFactory
) {
    /**
     * Drops items whose translatable title text (the English one) is null or blank.
     */
    override fun accept(item: OrderForFavouriteItemEntity): Boolean =
        item.subcategory.translatableTitle.en
            ?.isBlank() == false

    override fun mapItem(item: OrderForFavouriteItemEntity): Region {
        // Inside apply, title and translatableTitle resolve to the subcategory's fields, while id
        // still comes from the order item itself.
        item.subcategory.apply {
            return Region(
                id = item.id,
                title = title,
                translatableTitle =
                    translatableTitleEntityMapper.toDto(
                        item = translatableTitle,
                    ),
            )
        }
    }

    /**
     * Every paging source gets this same fixed customerId, so showing another customer needs a new
     * view model.
     */
    override fun createParam(): String = customerId
}
