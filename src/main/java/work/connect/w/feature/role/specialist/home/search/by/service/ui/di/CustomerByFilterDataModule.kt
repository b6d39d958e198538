/*
 * Registers a Koin module that builds mappers, repositories, use cases and a paging source for
 * filtered searches, each wired by resolving its constructor dependencies from the container.
 * Every binding is a factory, so each request creates fresh instances and no state is shared
 * between callers. Resolution fails unless HttpClient, ClientProvider, ItemsRepository and
 * FavouriteResponseMapper's other inputs are also registered in the loaded modules.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.di

import titled.TitledItemMapper as ItemsDataSource
import itemmapping.ItemMapper as FavouriteResponseMapper
import app.favourite.FavouriteMapper
import usecase.MarkFavoriteUserUseCase
import app.industry.interactor.ItemsInteractor
import app.industry.interactor.ItemsInteractorImpl
import io.ktor.client.HttpClient
import app.itemslist.ItemsListSource
import interactor.Interactor as ListActionUseCase
import app.processing.ActionProcessor as ListActionUseCaseImpl
import app.http.NetworkStatusProvider as ClientProvider
import mapping2.ProfileSummaryMapper as OrderFilterMapper
import app.paging2.ItemPageFetcher as OrderByFiltersRepository
import org.koin.dsl.module
import app.itemslist.ItemsRepository
import app.itemslist.SecondItemsRepository as ServiceItemsListRepository
import app.specialist.model.SearchEntity
import app.contract.ActionHandler as TypeOfServiceGroupsListRepository
import app.itemslist.FirstItemsListUseCaseImpl as DefaultItemsUseCase
import app.itemslist.FirstItemsListUseCase as ItemsUseCase
import app.itemslist.ItemsListSource as ServiceListUseCase
import work.connect.w.feature.common.favourite.data.repository.DefaultMarkFavoriteUserRepository
import work.connect.w.feature.common.favourite.domain.usecase.DefaultMarkFavoriteUserUseCase
import work.connect.w.feature.common.order.orders.data.repository.DefaultOrderByFiltersRepository
import work.connect.w.feature.role.customer.order.domain.usecase.service.DefaultServiceListUseCase
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceItemsListRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultTypeOfServiceGroupsListRepository
import work.connect.w.feature.role.specialist.home.search.by.service.ui.data.FilteredServicesListPagingSource

val customersByFilterDataModule = module {
    // Koin resolves dependencies only when a definition is requested, so this mapper can depend on
    // the ItemsDataSource factory declared below it.
    factory { OrderFilterMapper(get<ItemsDataSource>()) }
    factory { ItemsDataSource() }

    factory<OrderByFiltersRepository> {
        // The client comes from ClientProvider's httpClient property, whereas the service-list and
        // favourite repositories below request HttpClient directly.
        DefaultOrderByFiltersRepository(get<ClientProvider>().httpClient, get<OrderFilterMapper>())
    }

    // The untyped get() resolves by the constructor parameter's type.
    factory<ItemsInteractor> { ItemsInteractorImpl(get()) }
    factory<ItemsUseCase> { DefaultItemsUseCase(get<ItemsRepository>()) }
    // This use case depends on the TypeOfServiceGroupsListRepository binding defined next.
    factory<ListActionUseCase> { ListActionUseCaseImpl(get<TypeOfServiceGroupsListRepository>()) }
    factory<TypeOfServiceGroupsListRepository> {
        DefaultTypeOfServiceGroupsListRepository(get(), get())
    }

    // The search parameter is passed in when the paging source is requested
    factory { (searchParam: SearchEntity) ->
        FilteredServicesListPagingSource(searchParam, get<OrderByFiltersRepository>())
    }

    factory<ServiceItemsListRepository> {
        DefaultServiceItemsListRepository(get<HttpClient>(), get<ItemsDataSource>())
    }
    factory<ServiceListUseCase> { DefaultServiceListUseCase(get<ServiceItemsListRepository>()) }

    // The use case receives whatever the FavouriteMapper binding produces, which is the repository
    // built below.
    factory<MarkFavoriteUserUseCase> { DefaultMarkFavoriteUserUseCase(get<FavouriteMapper>()) }
    factory<FavouriteMapper> {
        DefaultMarkFavoriteUserRepository(get<HttpClient>(), get<FavouriteResponseMapper>())
    }
    // A new mapper is created for each favourite repository.
    factory { FavouriteResponseMapper() }
}
