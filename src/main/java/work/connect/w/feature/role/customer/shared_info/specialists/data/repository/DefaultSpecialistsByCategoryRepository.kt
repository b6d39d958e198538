/*
 * Fetches one page from the anonymous service search, filtered only by category, and splits each
 * result so it holds a single service. The Ktor client sends the GET and reads the body into the
 * list model. The mapper then converts the items. Missing totals become 0.
 */
package work.connect.w.feature.role.customer.shared_info.specialists.data.repository

import app.loader.ItemFetcher as SpecialistsByCategoryRepository
import service.specialist.ServiceWithSpecialistListEntity as SpecialistListEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import app.profile3.ProfileMapper
import app.specialist.model.SearchEntity
import mapping.mapList
import model.ServiceListModel as ServiceWithSpecialistModelList

class DefaultSpecialistsByCategoryRepository(
    private val ktorClient: HttpClient,
    private val mapper: ProfileMapper
) : SpecialistsByCategoryRepository {

    override suspend fun getSpecialistListByCategory(
        searchEntity: SearchEntity,
        page: Int
    ): SpecialistListEntity {
        val serviceListResponse: ServiceWithSpecialistModelList = ktorClient.get {
            url("/service/anon-search")

            parameter("page", page)
            // Each category is sent as its own repeated categories parameter. An empty list sends
            // none, so the page number is then the only filter.
            searchEntity.serviceIndustry.forEach { parameter("categories", it) }

        }
        return SpecialistListEntity(
            itemsInTotal = serviceListResponse.totalCount ?: 0,
            countByText = serviceListResponse.countByText ?: 0,
            items = serviceListResponse.items.orEmpty().mapList(mapper)
                // One entry per service, each carrying only that single service
                .map { promotionItem ->
                    promotionItem.services.orEmpty().map { service ->
                        promotionItem.copy().apply {
                            // Example: an entry with services A and B becomes two copies, one with
                            // [A] and one with [B]. An entry with no services yields nothing, so
                            // the list length can differ from itemsInTotal.
                            services = listOf(service)
                        }
                    }
                }
                .flatten()
        )
    }

}
