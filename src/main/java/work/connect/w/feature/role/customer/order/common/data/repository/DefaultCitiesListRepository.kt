package work.connect.w.feature.role.customer.order.common.data.repository

import app.feed.CityRepository
import mapper.FeedbackItemMapper
import mapping.mapToList
import app.provider.SingletonProvider
import repositories.CitiesListQuery

class DefaultCitiesListRepository(
    private val repository: CityRepository,
    private val mapper: FeedbackItemMapper
) : CitiesListQuery {

    override suspend fun invoke(
        request: SingletonProvider
    ): List<CityModel> {
        // The request argument is never read, so every call returns the full city list from the
        // repository, mapped item by item.
        return repository.getCities().mapToList(mapper)
    }
}
