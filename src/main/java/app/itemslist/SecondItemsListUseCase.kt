package app.itemslist

import app.domain.list.ListFetcher
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * An abstract class representing the use case for fetching and handling a list of "second" items.
 *
 * This class inherits all functionality from DefaultItemsListUseCase.
 *
 * @param fetcher The ListFetcher responsible for retrieving items for the "second" list.
 */
abstract class SecondItemsListUseCase(
    fetcher: ListFetcher<SecondItemsListRequest, TitledItem>
) : DefaultItemsListUseCase<SecondItemsListRequest, TitledItem>(
    dataSource = fetcher
)
