/*
 * Looks up a city's districts through a search data source and turns each district into a
 * TitledItem with the injected mapper.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import app.order.repository.DistrictListRepository
import app.feed.SearchSource as DistrictDataSource
import app.location.model.City as DistrictsRequest
import search.SearchQuery
import mapper.EmptyNameItemMapper
import mapping.mapToList
import app.translation.TitledItem

internal class DefaultDistrictListRepository(
    private val repository: DistrictDataSource,
    private val mapper: EmptyNameItemMapper
) : DistrictListRepository {

    override suspend fun fetch(request: DistrictsRequest): List<TitledItem> {
        // The request's stateСode becomes the search cityId and its city the cityTitle; only the
        // districts list of the result is kept.
        return repository.search(SearchQuery(cityId = request.stateСode, cityTitle = request.city)).districts.mapToList(mapper)
    }

}
