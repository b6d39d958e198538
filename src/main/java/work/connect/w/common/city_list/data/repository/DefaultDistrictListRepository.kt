/*
 * Fetches districts from /country/city/districts with Ktor. It filters by whichever city fields
 * the query carries and maps the returned titles into the domain district list.
 */
package work.connect.w.common.city_list.data.repository

import app.district.DistrictListEntity as DistrictsResponse
import search.SearchQuery as DistrictQuery
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapper.title.TitleListMapper
import app.location.DistrictListModel
import app.feed.SearchSource as DistrictRepository

class DefaultDistrictListRepository(
    private val httpClient: HttpClient,
    private val districtListModelMapper: TitleListMapper,
) : DistrictRepository {

    override suspend fun search(query: DistrictQuery): DistrictsResponse = httpClient.get<DistrictListModel>(path = "/country/city/districts") {
        // A blank city id or title is left out of the request rather than sent empty. When both
        // are blank, the request carries no city filter at all.
        if (query.cityId.isNotBlank()) parameter("city", query.cityId)
        if (query.cityTitle.isNotBlank()) parameter("cityName", query.cityTitle)
    }.let { response ->
        val districtListModel = response.items ?: emptyList()
        DistrictsResponse(districtListModelMapper.map(districtListModel))
    }

}
