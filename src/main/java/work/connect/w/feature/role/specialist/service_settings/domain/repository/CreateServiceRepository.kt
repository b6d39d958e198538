package work.connect.w.feature.role.specialist.service_settings.domain.repository

import app.order.model2.ServiceDetailsEntity
import app.order4.CreateOrderParams

/**
 * Creates one of the specialist's services and returns it as the backend stored it.
 */
interface CreateServiceRepository {
    /**
     * Callers should use the returned entity, which carries what the backend stored.
     */
    suspend fun createService(params: CreateOrderParams): ServiceDetailsEntity
}
