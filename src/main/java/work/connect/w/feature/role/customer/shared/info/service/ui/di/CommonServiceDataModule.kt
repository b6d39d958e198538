package work.connect.w.feature.role.customer.shared.info.service.ui.di

import org.koin.dsl.module

/**
 * Модуль получения данных по услугам
 * */
internal val commonServiceDataModule = module {
    // Its bindings (ServiceProvider, ServiceProviderImpl, ServiceRepositoryHolder, ServiceRepository,
    // ServiceCache) named classes that exist nowhere in the project and that nothing asks for, so
    // they were dropped.
}
