package work.connect.w.feature.role.specialist.service_settings.domain.repository

import app.order.model2.ServiceDetailsEntity
import app.order4.CreateOrderParams

/**
 * Replaces the details of one of the specialist's services and returns the stored service.
 */
interface UpdateSpecialistServiceRepository {
    /**
     * Takes the same params as creation; serviceId picks the stored service they replace.
     */
    suspend fun updateService(
        serviceId: String,
        params: CreateOrderParams
    ): ServiceDetailsEntity
}
