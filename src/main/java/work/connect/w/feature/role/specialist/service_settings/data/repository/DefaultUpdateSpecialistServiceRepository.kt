/*
 * Sends a partial update of one service to the backend and returns the updated service as a domain
 * entity. serviceEntityMapper turns the order-creation parameters into the request body.
 * specialistServiceModelMapper maps the server's reply back, so the outgoing and incoming shapes
 * each use their own mapper.
 */
package work.connect.w.feature.role.specialist.service_settings.data.repository

import app.order.model2.ServiceDetailsEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import specialist.services.ServiceDetailsModel
import specialist.order.mapper.ServiceEntityMapper
import specialist.order.mapper.SpecialistServiceModelMapper
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UpdateSpecialistServiceRepository
import app.order4.CreateOrderParams
import mapping.mapWith

internal class DefaultUpdateSpecialistServiceRepository(
    private val ktorClient: HttpClient,
    private val specialistServiceModelMapper: SpecialistServiceModelMapper,
    private val serviceEntityMapper: ServiceEntityMapper

) : UpdateSpecialistServiceRepository {

    override suspend fun updateService(
        serviceId: String,
        params: CreateOrderParams
    ): ServiceDetailsEntity {
        // The service id sits in the path, so serviceId 7 targets /service/7. The PATCH reply is
        // read as a ServiceDetailsModel.
        val responseModel: ServiceDetailsModel = ktorClient.patch(path = "/service/$serviceId") {
            body = serviceEntityMapper.convert(params)
        }
        return responseModel.mapWith(specialistServiceModelMapper)
    }

}
