package work.connect.w.feature.role.specialist.service_settings.domain.repository

import app.order.model2.DeleteServiceEntity

/**
 * Deletes one of the specialist's services.
 */
interface DeleteServiceRepository {
    /**
     * id is the service's own id; the result reports the deletion.
     */
    suspend fun deleteService(
        id: String,
    ): DeleteServiceEntity
}
