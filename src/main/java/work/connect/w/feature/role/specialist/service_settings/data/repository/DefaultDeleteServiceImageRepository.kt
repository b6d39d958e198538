package work.connect.w.feature.role.specialist.service_settings.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceImageRepository

/**
 * Реализация [DeleteServiceImageRepository], удаляющая изображения услуги параллельными запросами.
 *
 * @property ktorHttpClient HTTP-клиент для выполнения сетевых запросов.
 */
class DefaultDeleteServiceImageRepository(
    private val ktorHttpClient: HttpClient,
) : DeleteServiceImageRepository {

    /**
     * Удаляет изображения услуги.
     *
     * Запросы выполняются параллельно (`awaitAll`).
     * DELETE /service/{serviceId}/images/{fileId}
     *
     * @param id Список серверных ID изображений для удаления.
     * @param serviceId ID услуги, которой принадлежат изображения.
     */
    override suspend fun deleteImages(
        id: List<String>,
        serviceId: String,
    ) {
        // coroutineScope makes this call return only after every delete finishes. If one fails,
        // the others are cancelled and that exception is rethrown. An empty list sends no
        // requests.
        coroutineScope {
            id.map { fileId ->
                async {
                    // Unit discards the response body, so only the request's success matters.
                    ktorHttpClient.delete<Unit>("/service/$serviceId/images/$fileId")
                }
            }.awaitAll()
        }
    }
}
