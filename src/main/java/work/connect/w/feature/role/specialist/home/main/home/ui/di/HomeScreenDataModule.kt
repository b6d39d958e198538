/*
 * Registers the home screen's data bindings in Koin: a mock item list source, list and card
 * mappers, a content use case exposed as RemoteDataSource, and HomeMapper, which combines mappers.
 * Every binding is a factory, so each request builds a new instance with its arguments resolved
 * from the loaded graph.
 */
package work.connect.w.feature.role.specialist.home.main.home.ui.di

import app.home.HomeMapper
import app.popular.mapper.DorvoVikListMapper as DorvoVikMapper
import app.popular.mapper.DorvoVikListMapper as DorvoVikMapperContract
import app.popular.mapper.DorvoVikListMapper
import app.popular.mapper.ServiceItemMapper
import home.mappers.HomeCardMapper
import itemlist.ItemListSource
import org.koin.dsl.module
import remote2.RemoteDataSource
import work.connect.w.feature.common.main.home.data.repository.popular_services.MockDorvoVikRepository
import work.connect.w.feature.common.main.home.domain.usecase.all_home_content.DefaultAllHomeContentUseCase

internal val homeScreenDataModule = module {

    // Popular services
    factory<ItemListSource> {
        // Consumers ask for ItemListSource and receive the mock repository.
        MockDorvoVikRepository(get())
    }
    factory<DorvoVikMapperContract> { DorvoVikMapper(get()) }

    factory { DorvoVikListMapper(get()) }
    factory { ServiceItemMapper() }


    // Fully qualified because a different DorvoVikListMapper is imported above; Koin keys
    // bindings by type, so both register separately.
    factory { home.mappers.DorvoVikListMapper(get()) }


    factory { HomeCardMapper() }

    // AllHomeContents Screen

    factory<RemoteDataSource> {
        // The use case is bound only under RemoteDataSource, so requests for its own class type
        // find nothing.
        DefaultAllHomeContentUseCase(get(), get(), get())
    }
    // Each named get() resolves by its parameter's type.
    factory { HomeMapper(
        dorvoVikListMapper = get(),
        categoryListMapper = get(),
        mostViewedListMapper = get(),
    ) }
}
