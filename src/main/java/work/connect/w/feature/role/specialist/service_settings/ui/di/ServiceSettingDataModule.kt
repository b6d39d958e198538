/*
 * Wires the specialist service-settings feature into Koin. Use cases for listing, creating,
 * updating and deleting services are bound to their Default implementations; these pull in
 * repositories, and the repositories pull in an HTTP client and chains of mappers. Every binding
 * is a factory, so each resolution builds a fresh object graph and no instance is shared between
 * callers. Order inside the module does not matter, because Koin resolves each get() lazily, when
 * the enclosing definition is requested, not when the module loads. A dependency with no matching
 * binding therefore fails only at that resolution time.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.di

import app.dispatchers.DispatcherProvider
import io.ktor.http.ContentType
import app.mapper.specialist.OrderDetailsEntityListMapper
import app.mapper.specialist.OrderDetailsMapper
import app.mapper.specialist.ScheduleEntityMapper
import app.mapper.specialist.WorkingHourListMapper
import app.mapper.specialist.WorkingHourMapper
import app.service.defaults.ServiceDefaults
import app.settings.ServiceSettingsFactory
import org.koin.dsl.module
import mapper.SubcategoryModelMapper
import orders.remote.CreateServiceUseCase
import orders.remote.GetSpecialistServicesUseCase
import orders.remote.DeleteServiceUseCase
import orders.remote.UpdateServiceUseCase
import specialist.order.mapper.ServiceEntityMapper
import specialist.order.mapper.SpecialistServiceModelMapper
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultCreateServiceRepository
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultDeleteServiceImageRepository
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultDeleteServiceRepository
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultGetSpecialistServicesRepository
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultUpdateSpecialistServiceRepository
import work.connect.w.feature.role.specialist.service_settings.data.repository.DefaultUploadServiceImageRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.CreateServiceRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceImageRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.GetSpecialistServicesRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UpdateSpecialistServiceRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UploadServiceImageRepository
import work.connect.w.feature.role.specialist.service_settings.domain.usecase.DefaultCreateServiceUseCase
import work.connect.w.feature.role.specialist.service_settings.domain.usecase.DefaultDeleteServiceUseCase
import work.connect.w.feature.role.specialist.service_settings.domain.usecase.DefaultGetSpecialistServicesUseCase
import work.connect.w.feature.role.specialist.service_settings.domain.usecase.DefaultUpdateSpecialistServiceUseCase

/**
 * None of these interfaces can be resolved unless this module is loaded into the Koin application.
 */
val serviceSettingDataModule = module {

    factory<GetSpecialistServicesUseCase> {
        // Callers ask for the orders.remote interface and receive the feature's Default
        // implementation. Its repository comes from the GetSpecialistServicesRepository binding
        // below.
        DefaultGetSpecialistServicesUseCase(getSpecialistServicesRepository = get())
    }
    // Has no dependencies; as a factory, each injection gets a new ServiceDefaults.
    factory<ServiceDefaults> {
        ServiceDefaults()
    }
    factory<GetSpecialistServicesRepository> {
        // ktorClient takes the unqualified HTTP client binding, unlike the image upload
        // repository.
        DefaultGetSpecialistServicesRepository(ktorClient = get(), specialistServiceModelMapper = get())
    }
    factory<SpecialistServiceModelMapper> {
        // Seven sub-mappers are resolved each time this mapper is built. Because it is a factory,
        // each repository that injects it gets its own copy with its own sub-mappers.
        SpecialistServiceModelMapper(
            imageContentModelMapper = get(),
            preferredYearsModelMapper = get(),
            genderEntityMapper = get(),
            scheduleModelMapper = get(),
            subcategoryModelMapper = get(),
            clarificationModelMapper = get(),
            translatableTitleModelMapper = get()
        )
    }

    // The positional get() resolves by the declared type of the constructor's parameter. The
    // binding is registered under the concrete SubcategoryModelMapper type.
    factory { SubcategoryModelMapper(get()) }

    factory<OrderDetailsMapper> {
        OrderDetailsMapper(
            imageContentMapper = get(),
            genderItemMapper = get(),
            itemMapper = get(),
            ageEntityMapper = get(),
            scheduleEntityMapper = get()
        )
    }

    factory<WorkingHourMapper> {
        // The leaf of the schedule-mapping chain, built with no dependencies.
        WorkingHourMapper()
    }

    factory<WorkingHourListMapper> {
        // Named arguments only choose the constructor parameter. Koin picks the binding from that
        // parameter's declared type, so renaming an argument does not change what is injected.
        WorkingHourListMapper(workingHourEntityMapper = get())
    }
    factory<ScheduleEntityMapper> {
        // Each ScheduleEntityMapper builds a new list mapper, which in turn builds a new item
        // mapper, because all three are factories.
        ScheduleEntityMapper(dayItemMapper = get(), workingHourEntityListMapper = get())
    }

    factory<OrderDetailsEntityListMapper> {
        OrderDetailsEntityListMapper(
            orderDetailsEntityMapper = get()
        )
    }

    factory<ServiceEntityMapper> {
        ServiceEntityMapper(scheduleModelMapper = get())
    }

    // Only this repository asks for the multipart-qualified client. All other client =
    // get() calls resolve the unqualified binding, so dropping the qualifier would switch it to
    // the unqualified client.
    factory<UploadServiceImageRepository> {
        DefaultUploadServiceImageRepository(
            ktorHttpClient = get(qualifier = org.koin.core.qualifier.qualifier<ContentType.MultiPart>()),
            userSessionStorage = get()
        )
    }

    factory<DeleteServiceImageRepository> {
        // Uses the unqualified client, so image deletion and image upload go through different
        // client bindings.
        DefaultDeleteServiceImageRepository(
            ktorHttpClient = get()
        )
    }

    factory<UpdateServiceUseCase> {
        // Update depends on three repositories: the service update repository plus image upload
        // and image delete. If any one of them fails to resolve, the use case cannot be built.
        DefaultUpdateSpecialistServiceUseCase(
            updateSpecialistServiceRepository = get(),
            uploadServiceImageRepository = get(),
            deleteServiceImageRepository = get()
        )
    }

    factory<UpdateSpecialistServiceRepository> {
        DefaultUpdateSpecialistServiceRepository(
            ktorClient = get(),
            specialistServiceModelMapper = get(),
            serviceEntityMapper = get()
        )
    }

    factory<CreateServiceRepository> {
        DefaultCreateServiceRepository(
            ktorClient = get(),
            specialistServiceModelMapper = get(),
            serviceEntityMapper = get()
        )
    }

    factory<CreateServiceUseCase> {
        // Create gets the upload repository but, unlike update, no delete repository.
        DefaultCreateServiceUseCase(
            createServiceRepository = get(),
            uploadServiceImageRepository = get()
        )
    }

    factory<DeleteServiceRepository> {
            DefaultDeleteServiceRepository(ktorClient = get())
    }

    // Requests for DeleteServiceUseCase receive a DefaultDeleteServiceUseCase backed by
    // DeleteServiceRepository.
    factory<DeleteServiceUseCase> {
        DefaultDeleteServiceUseCase(deleteServiceRepository = get())
    }

    factory<ServiceSettingsFactory> {
        // The explicit type argument pins the lookup to the DispatcherProvider binding.
        ServiceSettingsFactory(dispatcherProvider = get<DispatcherProvider>())
    }

}
