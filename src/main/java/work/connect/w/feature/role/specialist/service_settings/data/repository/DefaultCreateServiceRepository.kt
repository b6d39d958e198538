package work.connect.w.feature.role.specialist.service_settings.data.repository

import app.order.model2.ServiceDetailsEntity
import mapping.mapWith
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import specialist.order.mapper.ServiceEntityMapper
import specialist.order.mapper.SpecialistServiceModelMapper
import app.order4.CreateOrderParams
import work.connect.w.feature.role.specialist.service_settings.domain.repository.CreateServiceRepository
import specialist.services.ServiceDetailsModel

/**
 * Реализация [CreateServiceRepository], создающая новую услугу.
 *
 * @property ktorClient HTTP-клиент для выполнения сетевых запросов.
 * @property specialistServiceModelMapper Маппер DTO↔модель услуги.
 * @property serviceEntityMapper Маппер из [CreateOrderParams] в DTO-запрос.
 */
class DefaultCreateServiceRepository(
    private val ktorClient: HttpClient,
    private val specialistServiceModelMapper: SpecialistServiceModelMapper,
    private val serviceEntityMapper: ServiceEntityMapper,
) : CreateServiceRepository {

    /**
     * Создаёт новую услугу.
     *
     * POST /service
     *
     * @param params Данные для создания услуги.
     * @return Созданная услуга [ServiceDetailsEntity].
     */
    override suspend fun createService(params: CreateOrderParams): ServiceDetailsEntity {
        // The response body is decoded into ServiceDetailsModel from the declared variable type,
        // so the server reply must match that model's shape. A non-success status or a decoding
        // failure throws here, before any mapping.
        val model: ServiceDetailsModel = ktorClient.post(path = "/service") {
            // The request body is built from params through serviceEntityMapper rather than sent
            // directly.
            body = serviceEntityMapper.convert(params)
        }
        // The caller gets the domain entity, never the transport model.
        return model.mapWith(specialistServiceModelMapper)
    }
}
