package app.districts

import app.domain.list.ListFetcher
import app.location.model.City
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

/**
 * The districts of a city, as the district list screen loads them.
 */
abstract class DistrictListUseCase(
    fetcher: ListFetcher<City, TitledItem>
) : DefaultItemsListUseCase<City, TitledItem>(fetcher)
