/*
 * Fetches the city list from the /country/cities endpoint with Ktor and maps its items into the
 * domain city list type.
 */
package work.connect.w.common.city_list.data.repository

import city.CityListEntity as CitiesResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapper.title.TranslatableTitleListMapper
import app.location.CityListModel
import app.feed.CityRepository

class DefaultCityListRepository(
    private val httpClient: HttpClient,
    private val mapper: TranslatableTitleListMapper,
) : CityRepository {

    override suspend fun loadFeed(): CitiesResponse = httpClient.get<CityListModel>(path = "/country/cities") {
        // The country parameter is fixed, so every call requests the same list.
        parameter("country", "Turkey")
    }.let { response ->
        val cityListModel = response.items ?: emptyList()
        CitiesResponse(mapper.map(cityListModel))
    }
}
