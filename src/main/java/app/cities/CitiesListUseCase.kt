package app.cities

import app.domain.list.ListFetcher
import app.provider.SingletonProvider
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * The list of cities, as the city list screen loads it.
 */
abstract class CitiesListUseCase(
    fetcher: ListFetcher<SingletonProvider, TitledItem>
) : DefaultItemsListUseCase<SingletonProvider, TitledItem>(fetcher)
