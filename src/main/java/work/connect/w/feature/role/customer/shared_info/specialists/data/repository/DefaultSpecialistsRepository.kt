/*
 * Fetches one page from the anonymous service search using all the filters in the search entity.
 * The Ktor client sends the GET and reads the body into the list model. The profile mapper then
 * converts the items, and missing totals become 0.
 */
package work.connect.w.feature.role.customer.shared_info.specialists.data.repository

import app.loader.ItemLoader as SpecialistsRepository
import service.specialist.ServiceWithSpecialistListEntity as SpecialistListEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import app.profile3.ProfileMapper
import app.specialist.model.SearchEntity
import mapping.mapList
import model.ServiceListModel as ServiceWithSpecialistModelList

class DefaultSpecialistsRepository(
    private val ktorClient: HttpClient,
    private val mapper: ProfileMapper
) : SpecialistsRepository {

    override suspend fun getSpecialistList(
        searchEntity: SearchEntity,
        page: Int
    ): SpecialistListEntity {
        val serviceListResponse: ServiceWithSpecialistModelList = ktorClient.get {
            url("/service/anon-search")

            parameter("page", page)
            // Empty city or district strings are left out rather than sent as empty values.
            if (searchEntity.city.isNotEmpty()) {
                parameter("city", searchEntity.city)
            }
            if (searchEntity.district.isNotEmpty()) {
                parameter("district", searchEntity.district)
            }
            // List filters repeat their parameter name once per value; for example, two
            // subcategories give subcategories=a&subcategories=b.
            searchEntity.serviceIndustry.forEach { parameter("categories", it) }
            searchEntity.service.forEach { parameter("subcategories", it) }
            searchEntity.typeOfServices.forEach { parameter("clarifications", it) }
            // Empty search text becomes null, and Ktor's parameter skips null values, so no text
            // parameter is sent.
            parameter("text", searchEntity.searchText.ifEmpty { null })
        }
        // Unlike the by-category lookup, items stay as mapped, one entry per item with all of its
        // services.
        return SpecialistListEntity(
            itemsInTotal = serviceListResponse.totalCount ?: 0,
            countByText = serviceListResponse.countByText ?: 0,
            items = serviceListResponse.items.orEmpty().mapList(mapper)
        )
    }

}
