package work.connect.w.feature.role.specialist.service_settings.domain.repository

import app.order.model2.ServiceDetailsEntity

/**
 * Loads the services a specialist offers.
 */
interface GetSpecialistServicesRepository {
    /**
     * Suspends until loaded; the list holds every service specialistId offers.
     */
    suspend fun getSpecialistServices(specialistId: String): List<ServiceDetailsEntity>
}
