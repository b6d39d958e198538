/*
 * Registers, in one Koin module, the view models of the specialist service settings screens. Their
 * dependencies come from the Koin graph through get(), while ids are supplied by the caller as
 * injection parameters when each view model is requested.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.di

import feature.common.image.slider.ui.PhotoDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.EditServiceScreenViewModel
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.ScheduleScreenViewModel
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.ServiceScreenViewModel
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.SpecialistServiceBaseViewModel

val serviceSettingUiModule = module {
    viewModel { ScheduleScreenViewModel(get()) }
    // The single injection parameter is passed on as categoryId.
    viewModel { (specialistId: String) ->
        SpecialistServiceBaseViewModel(
            coroutineContextProvider = get(),
            getSpecialistServicesUseCase = get(),
            orderDetailsEntityListMapper = get(),
            categoryId = specialistId
        )
    }
    // Parameters are destructured by position, so the caller must give the specialist id first and
    // the service id second.
    viewModel { (specialistId: String, serviceId: String) ->
        EditServiceScreenViewModel(
            coroutineContextProvider = get(),
            getSpecialistServicesUseCase = get(),
            orderDetailsEntityListMapper = get(),
            specialistId = specialistId,
            serviceId = serviceId,
            localImageUseCase = get(),
            updateServiceUseCase = get(),
            createServiceUseCase = get(),
            scheduleEntityMapper = get()
        )
    }
    viewModel { (specialistId: String) ->
        ServiceScreenViewModel(
            coroutineContextProvider = get(),
            getSpecialistServicesUseCase = get(),
            orderDetailsEntityListMapper = get(),
            specialistId = specialistId,
            deleteServiceUseCase = get()
        )
    }
    // This view model takes no injection parameters, and its one dependency is resolved from the
    // graph.
    viewModel { PhotoDialogViewModel(get()) }
}
