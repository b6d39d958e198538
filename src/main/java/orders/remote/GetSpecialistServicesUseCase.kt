/*
 * Declares a suspend lookup of a specialist's services, returned as a UiState list.
 */
package orders.remote

import app.order.model2.ServiceDetailsEntity
import app.result2.UiState

interface GetSpecialistServicesUseCase {
    suspend fun getSpecialistServices(specialistId: String): UiState<List<ServiceDetailsEntity>>
}
