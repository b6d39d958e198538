/*
 * Declares a Koin module that wires the guest home screen's data layer: mock repositories for
 * most-viewed and popular content, their mappers, the home content use case and the all-categories
 * repository. Every entry is a factory, so each injection builds a new instance and consumers
 * share no state. Constructor arguments come from get(), which Koin resolves by type when the
 * instance is created, so each requested type must be registered in some loaded module.
 */
package work.connect.w.feature.role.guest.home.ui.view.di

import app.mostviewed.domain.AllCategoriesRepository
import translation3.AllCategoriesDataSource
import app.home.HomeMapper
import home.mappers.DorvoVikListMapper as HomeCardListMapper
import home.mappers.HomeCardMapper
import app.mostviewed2.MostViewedMapper as HomeSectionRepository
import app.mostviewed2.HomeSectionUseCase
import itemlist.ItemListSource
import app.mostviewed.MostViewedModelMapper as MostViewedItemMapper
import app.mostviewed.MostViewedListMapper
import org.koin.dsl.module
import app.popular.mapper.DorvoVikListMapper as PopularServicesListMapper
import app.popular.mapper.ServiceItemMapper
import app.popular.mapper.DorvoVikListMapper as DorvoVikMapper
import app.popular.mapper.DorvoVikListMapper as DorvoVikSource
import provider.ItemSource
import remote2.RemoteDataSource
import app.repository.RepositoryProvider as Repository
import app.repository.RepositoryHolder
import app.translation.map.TranslatableTitleDtoMapper
import work.connect.w.feature.common.home.all.categories.data.repository.DefaultAllCategoriesRepository
import work.connect.w.feature.common.main.home.data.repository.most_viewed.MockMostViewedRepository
import work.connect.w.feature.common.main.home.data.repository.popular_services.MockDorvoVikRepository
import work.connect.w.feature.common.main.home.domain.usecase.all_home_content.DefaultAllHomeContentUseCase

/**
 * The definitions below can only be resolved once this module is loaded into Koin.
 */
val guestHomeDataModule = module {
    //mostviewed
    factory<ItemSource> { MockMostViewedRepository(get()) }
    // Registered only under the Repository type, so injection sites must request Repository rather
    // than RepositoryHolder.
    factory<Repository> { RepositoryHolder(get()) }
    factory { MostViewedListMapper(get()) }
    factory { MostViewedItemMapper() }
    factory { HomeSectionUseCase(get()) }
    // Takes no constructor arguments, so it resolves without any other registration.
    factory { HomeSectionRepository() }

    //popular services
    factory<ItemListSource> { MockDorvoVikRepository(get()) }
    // Bound to the interface, so consumers asking for DorvoVikSource receive this mapper;
    // asking for DorvoVikMapper directly would fail to resolve.
    factory<DorvoVikSource> { DorvoVikMapper(get()) }
    factory { PopularServicesListMapper(get()) }
    factory { ServiceItemMapper() }
    factory { HomeCardListMapper(get()) }
    //home
    factory<RemoteDataSource> { DefaultAllHomeContentUseCase(get(), get(), get()) }
    factory{HomeMapper(get(), get(), get())}
    factory { HomeCardMapper() }

    // Consumers asking for AllCategoriesRepository receive this default implementation, built from
    // two dependencies resolved by type.
    factory<AllCategoriesRepository> { DefaultAllCategoriesRepository(get(), get()) }
    factory { AllCategoriesDataSource(get()) }
    factory { TranslatableTitleDtoMapper() }


}
