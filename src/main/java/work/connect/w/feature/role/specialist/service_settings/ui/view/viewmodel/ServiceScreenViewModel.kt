package work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel

import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext
import mapper.OrderDetailsEntityListMapper
import app.result2.Result2
import usecase.DeleteServiceUseCase
import usecase.GetSpecialistServicesUseCase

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

    /**
     * Services are loaded as soon as the view model is created.
     */
    init {
        loadServices()
    }

    fun deleteService(serviceId: String) = launchOn(workContext) {
        // On failure the error is shown to the user and the list stays as it was. On success the
        // list is reloaded, so the deleted service disappears.
        when (val result = withContext(workContext) { deleteServiceUseCase.execute(serviceId) }) {
            is Result2.Failure -> {
                effects.emit(
                    ViewEffect.Error(result.cause.message)
                )
            }

            is Result2.Success -> {
                loadServices()
            }
        }
    }
}
