/*
 * Fetches a specialist's services and maps the outcome to a UiState. A non-empty list becomes
 * Loaded, an empty list becomes Loading, and any Throwable becomes Failed.
 */
package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.ServiceDetailsEntity
import app.result2.UiState
import work.connect.w.feature.role.specialist.service_settings.domain.repository.GetSpecialistServicesRepository
import orders.remote.GetSpecialistServicesUseCase

class DefaultGetSpecialistServicesUseCase(
    private val getSpecialistServicesRepository: GetSpecialistServicesRepository
) : GetSpecialistServicesUseCase {
    override suspend fun getSpecialistServices(
        specialistId: String
    ): UiState<List<ServiceDetailsEntity>> {
        return try {
            getSpecialistServicesRepository.getSpecialistServices(specialistId).let {
                // An empty list gives Loading rather than Loaded(emptyList()), while a list with
                // two services gives Loaded holding both.
                if (it.isEmpty()) UiState.Loading else UiState.Loaded(it)
            }
        } catch (e: Throwable) {
            // Only a fixed message is printed, and the exception itself is carried in Failed.
            println("Error in fold:\n")
            UiState.Failed(e)
        }
    }
}
