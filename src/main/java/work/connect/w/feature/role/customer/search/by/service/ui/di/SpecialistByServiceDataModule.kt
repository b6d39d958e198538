/*
 * Registers Koin bindings that build the mappers, repositories, use cases and pagination source
 * used to search for specialists by service. Every binding is a factory, so each injection builds
 * a new instance and resolves its own dependencies again by type, from this module or other loaded
 * ones. Several bindings are declared against an interface or alias type, so consumers must ask
 * for that type rather than for the implementation class. Only the pagination source needs an
 * argument supplied by the caller at runtime.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.di

import app.locale.mapper.TranslationNamesMapper
import app.profile3.ProfileMapper as SpecialistEntityMapper
import app.specialist.model.SearchEntity
import app.loader.ItemLoader as SpecialistsRepository
import itemmapping.ItemMapper as FavoriteUserMapper
import app.profile3.PromotionTypeMapper
import app.favourite.FavouriteMapper as MarkFavoriteUserRepository
import promotion.purchase.mapper.PurchasedPromotionItemMapper
import promotion.mapper.PromotionItemMapper
import promotion.purchase.mapper.PurchasedPromotionListMapper
import usecase.MarkFavoriteUserUseCase
import org.koin.dsl.module
import app.itemslist.SecondItemsRepository as ServiceItemsListRepository
import app.itemslist.ItemsListSource as ServiceListUseCase
import app.http.NetworkStatusProvider
import work.connect.w.feature.common.favourite.data.repository.DefaultMarkFavoriteUserRepository
import work.connect.w.feature.common.favourite.domain.usecase.DefaultMarkFavoriteUserUseCase
import work.connect.w.feature.role.customer.order.domain.usecase.service.DefaultServiceListUseCase
import work.connect.w.feature.role.customer.search.by.service.ui.view.data.source.SpecialistByServicePaginationSource
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceItemsListRepository
import work.connect.w.feature.role.customer.shared_info.specialists.data.repository.DefaultSpecialistsRepository
import app.profile3.ProfileMapper
import specialist.order.mapper.ServiceEntityMapper

val specialistByServiceDataModule = module {
    factory {
        SpecialistEntityMapper(
            get(),
            get(),
            get(),
        )
    }
    factory {
        ServiceEntityMapper(get())
    }

    // This binding is registered only under the SpecialistsRepository type, so asking for
    // DefaultSpecialistsRepository directly would not match it.
    factory<SpecialistsRepository> {
        // The mapper is resolved before the client is created
        val specialistMapper = get<ProfileMapper>()
        // As a factory, each resolution reads httpClient again (NetworkStatusProvider keeps one
        // lazily created client).
        DefaultSpecialistsRepository(
            get<NetworkStatusProvider>().httpClient,
            specialistMapper,
        )
    }

    factory {
        PurchasedPromotionListMapper(
            get(),
        )
    }
    factory {
        ProfileMapper(get(), get(), get())
    }
    factory {
        PurchasedPromotionItemMapper(
            get(),
            get(),
        )
    }
    factory {
        PromotionItemMapper(
            get(),
        )
    }
    factory {
        PromotionTypeMapper(
            get(),
        )
    }
    // It takes no constructor arguments, so building it needs no other bindings.
    factory {
        TranslationNamesMapper()
    }

    // Callers must pass the SearchEntity with parametersOf when resolving. The destructured lambda
    // reads the first parameter, so resolving without one fails.
    factory { (searchEntity: SearchEntity) ->
        SpecialistByServicePaginationSource(
            searchEntity,
            get(),
        )
    }

    // Both get() calls are resolved by constructor parameter type, so each of those types must be
    // bound in some loaded module.
    factory<ServiceItemsListRepository> {
        DefaultServiceItemsListRepository(
            get(),
            get(),
        )
    }

    factory<ServiceListUseCase> {
        DefaultServiceListUseCase(
            get(),
        )
    }


    factory<MarkFavoriteUserRepository> {
        DefaultMarkFavoriteUserRepository(
            get(),
            get(),
        )
    }
    factory {
        FavoriteUserMapper()
    }
    // Each injection of MarkFavoriteUserUseCase yields a new DefaultMarkFavoriteUserUseCase with a
    // newly resolved dependency.
    factory<MarkFavoriteUserUseCase> {
        DefaultMarkFavoriteUserUseCase(
            get()
        )
    }
}
