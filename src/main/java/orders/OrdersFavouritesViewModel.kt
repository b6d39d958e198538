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
) : BasePagingViewModel(coroutineContextProvider, pagingSourceFactory) {
    /**
     * Drops items whose translatable title text is null or blank; the unchecked cast throws for
     * any other item type.
     */
    override fun filter(item: Any): Boolean =
        (item as OrderForFavouriteItemEntity).subcategory.translatableTitle.text
            ?.isBlank() == false

    /**
     * Expects the same item type as filter and turns its subcategory into a Region.
     */
    override fun map(item: Any): Any {
        (item as OrderForFavouriteItemEntity).subcategory.apply {
            // Inside apply, title and translatableTitle belong to the subcategory, while id comes
            // from the order item.
            return Region(
                id = item.itemId,
                title = title,
                entity =
                    translatableTitleEntityMapper.toDto(
                        value = translatableTitle,
                    ),
            )
        }
    }

    /**
     * The customer id becomes the paging parameter for each new paging source.
     */
    override fun createParam(): Any = customerId
}
