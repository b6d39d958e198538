/*
 * Screen logic for a specialist's service list. The list is loaded through the base class as soon
 * as the object is built. Deleting a service reports failures as an error effect, and on success
 * it reloads the list.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel

import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper.specialist.OrderDetailsEntityListMapper
import app.result2.Result2
import orders.remote.DeleteServiceUseCase
import orders.remote.GetSpecialistServicesUseCase

class ServiceScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    getSpecialistServicesUseCase: GetSpecialistServicesUseCase,
    orderDetailsEntityListMapper: OrderDetailsEntityListMapper,
    specialistId: String,
    private val deleteServiceUseCase: DeleteServiceUseCase,
) : SpecialistServiceBaseViewModel(
    coroutineContextProvider,
    getSpecialistServicesUseCase,
    orderDetailsEntityListMapper,
    specialistId,
) {

    init {
        getSpecialistServices()
    }

    /**
     * On failure, the cause's message goes out as an error effect and the list is left as it was.
     * On success, `getSpecialistServices` runs again so the screen no longer shows the deleted
     * service.
     */
    fun deleteService(serviceId: String) = launch(ioContext) {
        when (val result = withContext(ioContext) { deleteServiceUseCase.deleteService(serviceId) }) {
            is Result2.Failure -> {
                effects.emit(
                    ViewEffect.Error(result.cause.message)
                )
            }

            is Result2.Success -> {
                getSpecialistServices()
            }
        }
    }
}
