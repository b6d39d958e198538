package work.connect.w.feature.role.customer.order.common.data.repository

import domain.DistrictListRepository
import districts.DistrictDataSource
import mapper.EmptyNameItemMapper
import mapping.mapDistricts
import requests.DistrictsRequest
import app.translation.TitledItem

/**
 * Loads districts from the data source and maps them into titled items through the given
 * empty-name mapper.
 */
internal class DefaultDistrictListRepository(
    private val repository: DistrictDataSource,
    private val mapper: EmptyNameItemMapper
) : DistrictListRepository {

    override suspend fun invoke(request: DistrictsRequest): List<TitledItem> {
        return repository.fetchDistricts(request).mapDistricts(mapper)
    }

}
