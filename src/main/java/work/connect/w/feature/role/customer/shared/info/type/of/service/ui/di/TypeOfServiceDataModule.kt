package work.connect.w.feature.role.customer.shared.info.type.of.service.ui.di

import typeofservicedata.TypeOfServiceDataSource
import typeofservicerepository.TypeOfServiceRepository
import typeofservicerepository.TypeOfServiceRepositoryImpl
import typeofservicedomain.TypeOfServiceInteractor
import typeofservicedomain.TypeOfServiceMapper
import typeofservicesource.TypeOfServiceSource
import app.mapper2.ItemMapper
import org.koin.dsl.module
import typeofservicelocal.TypeOfServiceLocalDataSource
import typeofserviceremote.TypeOfServiceRemoteDataSource

/**
 * DI модуль типов услуг
 */
internal val typeOfServiceDataModule = module {

    factory<TypeOfServiceRepository> { TypeOfServiceRepositoryImpl(get()) }

    // Any request for TypeOfServiceDataSource gets the remote implementation. The local source
    // below is reachable only by its concrete type.
    factory<TypeOfServiceDataSource> { TypeOfServiceRemoteDataSource(get(), get()) }

    factory { TypeOfServiceInteractor(get()) }

    factory { TypeOfServiceSource() }

    // This is not bound to the TypeOfServiceDataSource interface, so it never replaces the remote
    // source.
    factory { TypeOfServiceLocalDataSource(get()) }

    factory { TypeOfServiceMapper(get()) }

    factory { ItemMapper() }
}
