package work.connect.w.feature.role.specialist.home.search.by.service.ui.di

import catalog.CatalogDataSource
import catalog.CatalogSource
import catalog.DefaultCatalogSource
import catalogclient.CatalogClient
import config.ItemsConfig
import datasource.ItemsDataSource
import favouritemapper.FavouriteResponseMapper
import app.favourite.FavouriteMapper
import favouriteusecase.MarkFavoriteUserUseCase
import filter.FilterSettings
import groups.GroupsRepository
import groups.GroupsUseCase
import interactor.ItemsInteractor
import interactor.ItemsInteractorImpl
import io.ktor.client.HttpClient
import app.itemslist.ItemsListSource
import listaction.ListActionUseCase
import listaction.ListActionUseCaseImpl
import network.ClientProvider
import orderfilter.OrderFilterMapper
import orders.OrderByFiltersRepository
import org.koin.dsl.module
import repository.ItemsRepository
import repository.ServiceItemsListRepository
import app.specialist.model.SearchEntity
import servicegroups.TypeOfServiceGroupsDataSource
import servicegroups.TypeOfServiceGroupsListRepository
import servicelist.DefaultItemsUseCase
import servicelist.ItemsUseCase
import servicelist.ServiceListUseCase
import work.connect.w.feature.common.favourite.data.repository.DefaultMarkFavoriteUserRepository
import work.connect.w.feature.common.favourite.domain.usecase.DefaultMarkFavoriteUserUseCase
import work.connect.w.feature.common.order.orders.data.repository.DefaultOrderByFiltersRepository
import work.connect.w.feature.role.customer.order.domain.usecase.service.DefaultServiceListUseCase
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceItemsListRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultTypeOfServiceGroupsListRepository
import work.connect.w.feature.role.specialist.home.search.by.service.ui.data.FilteredServicesListPagingSource

/**
 * Every binding here is a factory, so each lookup builds a fresh instance and nothing is shared.
 * For example, OrderFilterMapper and DefaultServiceItemsListRepository each get their own
 * ItemsDataSource. Koin resolves get() at lookup time, so declaration order here does not matter.
 */
val customersByFilterDataModule = module {
    factory { OrderFilterMapper(get<ItemsDataSource>()) }
    factory { ItemsDataSource(get<ItemsConfig>()) }
    factory { ItemsConfig() }
    factory { FilterSettings() }
    factory { GroupsUseCase(get<GroupsRepository>()) }
    factory { GroupsRepository(get<CatalogDataSource>()) }

    factory<OrderByFiltersRepository> {
        // client() runs on every resolution, so each repository gets whatever that call returns.
        DefaultOrderByFiltersRepository(get<ClientProvider>().client(), get<OrderFilterMapper>())
    }

    // ItemsListSource, ItemsRepository, ClientProvider, HttpClient and
    // TypeOfServiceGroupsDataSource are not declared in this module. Another loaded module must
    // provide them, or lookup fails.
    factory<ItemsInteractor> { ItemsInteractorImpl(get<ItemsListSource>()) }
    factory<CatalogSource> { DefaultCatalogSource(get<CatalogClient>()) }
    factory<ItemsUseCase> { DefaultItemsUseCase(get<ItemsRepository>()) }
    factory<ListActionUseCase> { ListActionUseCaseImpl(get<TypeOfServiceGroupsListRepository>()) }
    factory<TypeOfServiceGroupsListRepository> {
        DefaultTypeOfServiceGroupsListRepository(get<TypeOfServiceGroupsDataSource>())
    }

    // The search parameter is passed in when the paging source is requested
    factory { (searchParam: SearchEntity) ->
        FilteredServicesListPagingSource(searchParam, get<OrderByFiltersRepository>())
    }

    factory<ServiceItemsListRepository> {
        DefaultServiceItemsListRepository(get<HttpClient>(), get<ItemsDataSource>())
    }
    factory<ServiceListUseCase> { DefaultServiceListUseCase(get<ServiceItemsListRepository>()) }
    factory { CatalogDataSource(get<CatalogClient>()) }
    factory { CatalogClient() }

    factory<MarkFavoriteUserUseCase> { DefaultMarkFavoriteUserUseCase(get<FavouriteMapper>()) }
    // The repository is registered under FavouriteMapper, so it is reachable only through that
    // type.
    factory<FavouriteMapper> {
        DefaultMarkFavoriteUserRepository(get<HttpClient>(), get<FavouriteResponseMapper>())
    }
    factory { FavouriteResponseMapper() }
}
