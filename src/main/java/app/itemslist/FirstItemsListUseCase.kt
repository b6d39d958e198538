package app.itemslist

import app.domain.list.ListFetcher
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * An abstract class representing the use case for fetching and handling a list of "first" items.
 *
 * This class inherits all functionality from DefaultItemsListUseCase.
 *
 * @param fetcher The ListFetcher responsible for retrieving items for the "first" list.
 */
abstract class FirstItemsListUseCase(
    fetcher: ListFetcher<FirstItemsListRequest, TitledItem>
) : DefaultItemsListUseCase<FirstItemsListRequest, TitledItem>(
    dataSource = fetcher
)
