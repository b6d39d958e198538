/*
 * Wires the order list and favourites data layer into Koin. Each binding is a factory, so every
 * lookup builds a new object graph. HTTP-backed repositories are exposed through the fetcher
 * interfaces the paging sources and providers depend on. The list view model is created with a
 * status parameter and gets a callback that builds a fresh paging source for each status array.
 * Koin resolves dependencies at lookup time, so the order of the definitions below does not
 * matter.
 */
package work.connect.w.feature.common.order.orders.ui.di

import repository.CancelOrderTaskRepository
import app.dispatchers.DispatcherProvider
import gender.GenderEntityMapper
import io.ktor.client.HttpClient
import app.mapper2.ItemMapper
import titled.TitledItemMapper as ItemModelMapper
import app.mapping.pair.KeyValueModelMapper
import taskmapper.TaskModelMapper as CancelOrderApi
import orderstatus.OrderStatusModelMapper
import taskmapper.TaskModelMapper as OrdersApi
import cancelorder.CancelOrderController
import deleteorder.DeleteOrderUseCase
import ordermapping.DeleteOrderEntityToDeleteOrderMapper
import app.paging2.CategoryFetcher
import app.paging2.OrderFetcher
import orderformat.OrderFormatter
import orderhelper.OrdersCancelHelper
import orderhelper.OrdersFavouritesHelper
import orderhelper.OrdersRepositoryAccess
import orderhelper.OrdersTaskHelper
import orderhelper.ReportingClass
import mapping2.AddressItemMapper
import mapping2.DetailsItemMapper
import mapping2.OptionalItemMapper
import mapping2.ProfileMapper
import mapping2.SimpleItemMapper
import app.mapper3.OrderMapper
import app.order.provider.Provider
import app.order.provider.RepositoryProvider
import orders.list.viewmodel.OrdersListViewModel
import usecase.OrdersStatusProvider
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import session.UserSessionStorage
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.common.order.orders.data.repository.DefaultOrdersForFavoritesRepository
import work.connect.w.feature.common.order.orders.data.repository.DefaultOrdersRepository
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersForFavouritesListPagingSource
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersListPagingSource
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultCancelOrderTaskRepository
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultCancelOrderTaskUseCase
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Bindings requested here but not declared, such as HttpClient, DispatcherProvider and the mapper
 * aliases, must come from another loaded module, or Koin throws when the dependent object is first
 * requested.
 */
val commonOrdersDataModule = module {

    factory<AddressItemMapper> {
        AddressItemMapper()
    }

    factory<DetailsItemMapper> {
        DetailsItemMapper()
    }

    factory<SimpleItemMapper> {
        SimpleItemMapper()
    }

    factory<OrderFormatter> {
        OrderFormatter()
    }

    factory<ReportingClass> {
        ReportingClass()
    }

    // OrdersApi and CancelOrderApi are both import aliases of TaskModelMapper, so both lookups
    // resolve the same binding.
    factory<ProfileMapper> {
        ProfileMapper(
            get<KeyValueModelMapper>(),
            get<GenderEntityMapper>(),
            get<ItemModelMapper>(),
            get<OrdersApi>()
        )
    }

    // Callers ask for OrderFetcher and receive DefaultOrdersRepository. Rebinding here changes the
    // data source for both RepositoryProvider and OrdersListPagingSource.
    factory<OrderFetcher> {
        DefaultOrdersRepository(
            get<HttpClient>(),
            get<ProfileMapper>(),
            get<OrderStatusModelMapper>(),
            get<UserSessionStorage>()
        )
    }

    // OptionalItemMapper is declared further down. This still works because the lookup happens
    // only when the factory runs.
    factory<CategoryFetcher> {
        DefaultOrdersForFavoritesRepository(
            get<HttpClient>(),
            get<OptionalItemMapper>()
        )
    }

    factory<Provider> {
        RepositoryProvider(
            get<OrderFetcher>()
        )
    }

    factory<OptionalItemMapper> {
        OptionalItemMapper(
            get<ItemModelMapper>()
        )
    }

    factory<OrdersRepositoryAccess> {
        OrdersRepositoryAccess(
            get<ItemMapper>()
        )
    }

    factory<ItemMapper> {
        ItemMapper()
    }

    factory<CancelOrderController> {
        CancelOrderController()
    }

    factory<OrdersCancelHelper> {
        OrdersCancelHelper(
            get<OrdersRepositoryAccess>()
        )
    }

    factory<OrdersFavouritesHelper> {
        OrdersFavouritesHelper(
            get<OrdersCancelHelper>()
        )
    }

    // The OrderStatus must be supplied with parametersOf at the injection site. Without it,
    // destructuring fails when the object is created.
    factory { (orderStatus: OrderStatus) ->
        OrdersListViewModel(
            get<DispatcherProvider>(),
            get<DeleteOrderUseCase>(),
            get<DeleteOrderEntityToDeleteOrderMapper>(),
            get<OrdersStatusProvider>(),
            get<OrdersCancelHelper>(),
            get<CancelOrderController>(),
            orderStatus,
            { statuses ->
                get<OrdersListPagingSource> {
                    // This lookup runs each time the view model calls the lambda, not when the
                    // view model is built, so every call gets a new paging source. The array is
                    // passed without a spread operator, so it arrives as one parameter and matches
                    // the single destructured value at the next factory.
                    parametersOf(statuses)
                }
            }
        )
    }

    // The statuses array is passed straight through as the filter for fetching orders from
    // OrderFetcher.
    factory { (orderStatuses: Array<OrderStatusEntity>) ->
        OrdersListPagingSource(
            orderStatuses,
            get<OrderFetcher>()
        )
    }

    // The customerId must be supplied with parametersOf when this source is requested. It is then
    // handed to the favourites fetcher along with CategoryFetcher.
    factory { (customerId: String) ->
        OrdersForFavouritesListPagingSource(
            customerId,
            get<CategoryFetcher>()
        )
    }

    factory<CancelOrderTaskRepository> {
        DefaultCancelOrderTaskRepository(
            get<HttpClient>(),
            get<CancelOrderApi>()
        )
    }

    // OrdersStatusProvider is fulfilled by the cancel-task use case, which chains through the
    // cancel repository to HttpClient.
    factory<OrdersStatusProvider> {
        DefaultCancelOrderTaskUseCase(
            get<CancelOrderTaskRepository>()
        )
    }

    factory<OrdersTaskHelper> {
        OrdersTaskHelper(
            get<OrdersRepositoryAccess>()
        )
    }

    factory<DeleteOrderEntityToDeleteOrderMapper> {
        DeleteOrderEntityToDeleteOrderMapper()
    }
}
