package work.connect.w.feature.role.customer.shared.info.service.ui.di

import servicecache.ServiceCache
import org.koin.dsl.module
import servicedata.ServiceRepositoryImpl
import servicedomain.ServiceRepository
import app.injection.ServiceDependent
import app.injection.ServiceRepositoryHolder
import serviceprovider.ServiceProvider
import serviceprovider.ServiceProviderImpl

/**
 * Модуль получения данных по услугам
 * */
internal val commonServiceDataModule = module {

    factory { ServiceProvider() }

    factory { ServiceProviderImpl(get<ServiceProvider>()) }

    factory<ServiceDependent> { ServiceRepositoryHolder(get()) }

    // Both constructor arguments are resolved by type from this or another loaded module.
    factory<ServiceRepository> { ServiceRepositoryImpl(get(), get()) }

    // Registered as a factory, so every injection gets a new ServiceCache and no cache state is
    // shared between consumers.
    factory { ServiceCache() }

}
