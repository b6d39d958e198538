package work.connect.w.feature.role.specialist.service_settings.ui.di

import app.dispatchers.DispatcherProvider
import app.ktor.KtorQualifiers
import app.mapper.specialist.OrderDetailsEntityListMapper
import app.mapper.specialist.OrderDetailsMapper
import app.mapper.specialist.ScheduleEntityMapper
import app.mapper.specialist.WorkingHourListMapper
import app.mapper.specialist.WorkingHourMapper
import app.service.defaults.ServiceDefaults
import app.settings.ServiceSettingsFactory
import org.koin.dsl.module
import orders.remote.CreateServiceUseCase
import orders.remote.GetSpecialistServicesUseCase
import orders.remote.OrderFetcher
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
 * Every binding here is a factory, so each get() builds a fresh instance. Nothing is shared
 * between consumers, and a get() that has no matching binding in the graph fails only when that
 * factory runs.
 */
val serviceSettingDataModule = module {

    factory<GetSpecialistServicesUseCase> {
        DefaultGetSpecialistServicesUseCase(getSpecialistServicesRepository = get())
    }
    factory<ServiceDefaults> {
        ServiceDefaults()
    }
    factory<GetSpecialistServicesRepository> {
        DefaultGetSpecialistServicesRepository(client = get(), specialistServiceModelMapper = get())
    }
    // Each resolution builds a new mapper, including a new ServiceDefaults. The get and update
    // repositories never hold the same instance.
    factory<SpecialistServiceModelMapper> {
        SpecialistServiceModelMapper(
            imageContentMapper = get(),
            translatableTitleMapper = get(),
            keyValueModelMapper = get(),
            languageTranslationMapper = get(),
            currencyMapper = get(),
            getServiceOrdersModelMapper = get(),
            serviceDefaults = get()
        )
    }

    factory<OrderDetailsMapper> {
        OrderDetailsMapper(
            imageContentMapper = get(),
            translatableTitleMapper = get(),
            keyValueModelMapper = get(),
            languageTranslationMapper = get(),
            currencyMapper = get()
        )
    }

    factory<WorkingHourMapper> {
        WorkingHourMapper()
    }

    factory<WorkingHourListMapper> {
        WorkingHourListMapper(workingHourMapper = get())
    }
    // Resolving this builds the whole chain: WorkingHourListMapper, then a new WorkingHourMapper.
    factory<ScheduleEntityMapper> {
        ScheduleEntityMapper(dayOfWeekMapper = get(), workingHourListMapper = get())
    }

    factory<OrderDetailsEntityListMapper> {
        OrderDetailsEntityListMapper(
            orderDetailsMapper = get()
        )
    }

    factory<ServiceEntityMapper> {
        ServiceEntityMapper(orderDetailsEntityListMapper = get())
    }

    // Only this repository asks for the KtorQualifiers.Client-qualified client. All other client =
    // get() calls resolve the unqualified binding, so dropping the qualifier would switch it to
    // the unqualified client.
    factory<UploadServiceImageRepository> {
        DefaultUploadServiceImageRepository(
            client = get(qualifier = org.koin.core.qualifier.qualifier<KtorQualifiers.Client>()),
            baseSessionStorage = get()
        )
    }

    factory<DeleteServiceImageRepository> {
        DefaultDeleteServiceImageRepository(
            client = get()
        )
    }

    // Updating needs both image repositories, so it can upload new images and delete removed ones.
    factory<UpdateServiceUseCase> {
        DefaultUpdateSpecialistServiceUseCase(
            updateSpecialistServiceRepository = get(),
            uploadServiceImageRepository = get(),
            deleteServiceImageRepository = get()
        )
    }

    factory<UpdateSpecialistServiceRepository> {
        DefaultUpdateSpecialistServiceRepository(
            client = get(),
            specialistServiceModelMapper = get(),
            serviceEntityMapper = get()
        )
    }

    factory<CreateServiceRepository> {
        DefaultCreateServiceRepository(
            client = get(),
            specialistServiceModelMapper = get(),
            serviceEntityMapper = get()
        )
    }

    // Creating only uploads images, so no delete repository is passed here.
    factory<CreateServiceUseCase> {
        DefaultCreateServiceUseCase(
            createServiceRepository = get(),
            uploadServiceImageRepository = get()
        )
    }

    factory<DeleteServiceRepository> {
            DefaultDeleteServiceRepository(client = get())
    }

    // Requests for OrderFetcher receive a DefaultDeleteServiceUseCase backed by
    // DeleteServiceRepository.
    factory<OrderFetcher> {
        DefaultDeleteServiceUseCase(deleteServiceRepository = get())
    }

    factory<ServiceSettingsFactory> {
        // The explicit type argument fixes the lookup to the DispatcherProvider binding.
        ServiceSettingsFactory(dispatcherProvider = get<DispatcherProvider>())
    }

}
