/*
 * Fetches the service list for one specialist from the backend over Ktor and turns each returned
 * item into a ServiceDetailsEntity for the domain layer.
 */
package work.connect.w.feature.role.specialist.service_settings.data.repository

import app.order.model2.ServiceDetailsEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import specialist.services.SpecialistsServicesListModel
import specialist.order.mapper.SpecialistServiceModelMapper
import work.connect.w.feature.role.specialist.service_settings.domain.repository.GetSpecialistServicesRepository
import mapping.mapList

internal class DefaultGetSpecialistServicesRepository(
    private val ktorClient: HttpClient,
    private val specialistServiceModelMapper: SpecialistServiceModelMapper
) : GetSpecialistServicesRepository {

    override suspend fun getSpecialistServices(specialistId: String): List<ServiceDetailsEntity> {
        // The declared response type decides what Ktor reads the body into. The specialist id goes
        // as a query parameter, so id 42 requests /service?specialistId=42.
        val responseModel: SpecialistsServicesListModel = ktorClient.get(path = "/service") {
            parameter("specialistId", specialistId)
        }
        // Items are converted with specialistServiceModelMapper, the same mapper the update
        // repository uses for its single reply.
        return responseModel.items.mapList(specialistServiceModelMapper)
    }


}
