package work.connect.w.feature.role.customer.shared.info.type.of.service.ui.di

import app.mapper2.ItemMapper
import org.koin.dsl.module

/**
 * DI модуль типов услуг
 */
internal val typeOfServiceDataModule = module {
    // The type-of-service data classes it bound (TypeOfServiceRepository(Impl), the remote and local
    // data sources, TypeOfServiceInteractor, TypeOfServiceSource, TypeOfServiceMapper) exist nowhere
    // in the project and nothing asks for them, so they were dropped; the list of types of service
    // comes from commonOrderDataModule (EventHandler / EventProcessing).

    factory { ItemMapper() }
}
