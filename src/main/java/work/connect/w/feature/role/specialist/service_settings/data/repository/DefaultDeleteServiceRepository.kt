package work.connect.w.feature.role.specialist.service_settings.data.repository

import app.order.model2.DeleteServiceEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceRepository
import specialist.services.DeleteServiceModel

/**
 * Реализация [DeleteServiceRepository], удаляющая услугу по ID через DELETE-запрос.
 *
 * @property ktorClient HTTP-клиент для выполнения сетевых запросов.
 */
class DefaultDeleteServiceRepository(
    private val ktorClient: HttpClient,
) : DeleteServiceRepository {

    /**
     * Удаляет услугу по переданному ID.
     *
     * DELETE /service/{id}
     *
     * @param id Серверный ID удаляемой услуги.
     * @return Результат операции [DeleteServiceEntity] с сообщением.
     */
    override suspend fun deleteService(
        id: String,
    ): DeleteServiceEntity {
        // The reply is decoded into DeleteServiceModel from the declared type. A failed request
        // throws instead of returning a result.
        val response: DeleteServiceModel = ktorClient.delete(path = "/service/$id")
        // A missing message becomes an empty string, so callers always get a non-null message.
        return DeleteServiceEntity(message = response.message ?: "")
    }
}
