/*
 * Loads the city feed and turns each city into a titled item that uses the city name as both id
 * and title and carries the name translations, then passes the list through the feedback item
 * mapper.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import app.feed.CityRepository
import mapper.FeedbackItemMapper
import mapping.mapToList
import app.provider.SingletonProvider
import app.order.repository.CitiesRepository as CitiesListQuery
import app.translation.TitledItem

class DefaultCitiesListRepository(
    private val repository: CityRepository,
    private val mapper: FeedbackItemMapper
) : CitiesListQuery {

    override suspend fun fetch(
        request: SingletonProvider
    ): List<TitledItem> {
        // The whole feed is loaded on each call and only its cities are kept; two cities with the
        // same name yield items with the same id.
        return repository.loadFeed().cities
            .map { city -> TitledItem(id = city.name, title = city.name, translatableTitle = city.nameTranslations) }
            .mapToList(mapper)
    }
}
