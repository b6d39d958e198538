/*
 * Declares a Koin module that wires the customer order shared-info feature: its mappers, APIs,
 * repositories, use cases and processors. Every definition is a factory, so each `get()` builds a
 * new instance and no instance is shared between consumers. Koin fills each `get()` from the
 * constructor parameter's type when a consumer is injected, so the order of definitions inside the
 * block does not matter. A type that no loaded module defines makes that injection fail at
 * runtime. Bindings declared with an interface type let consumers depend on the abstraction while
 * this module chooses the implementation.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.di

import app.age2.AgeMapper
import app.api.ItemsApi
import app.cities.CitiesListUseCase
import app.cities.CitiesListUseCaseImpl
import app.contract.ActionHandler
import app.contract.EventHandler
import app.districts.DistrictListUseCase
import app.districts.DistrictListUseCaseImpl
import app.industry.ResponseRepository
import app.industry.interactor.ItemsInteractor
import app.industry.interactor.ItemsInteractorImpl
import app.mapper2.ItemMapper
import app.itemslist.FirstItemsListUseCase
import app.itemslist.FirstItemsListUseCaseImpl
import app.itemslist.SecondItemsListUseCase
import app.itemslist.SecondItemsListUseCaseImpl
import app.order.data.OrderDeleteApi
import app.order.data.OrderRequestMapper
import app.order.data.OrderStatusModelMapper
import app.order.delete.DeleteOrderUseCase
import app.order.repository.CitiesRepository
import app.order.repository.DeleteOrderRepository
import app.order.repository.DistrictListRepository
import app.processing.ActionProcessing
import app.processing.ActionProcessor
import app.processing.EventProcessing
import app.processing.EventProcessor
import app.serviceitems.ItemsRepository
import app.serviceitems.SecondItemsRepository
import app.mapper7.ItemListMapper
import app.mapper7.ProfileEntityMapper
import app.mapper7.TranslatableTitleListMapper
import app.selection.ItemLabel
import app.translation.TitledItem
import io.ktor.client.HttpClient
import mapper.EmptyNameItemMapper
import mapper.FeedbackItemMapper
import org.koin.dsl.module
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultCitiesListRepository
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultDeleteOrderRepository
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultGetOrderTaskRepository
import repository.GetOrderTaskRepository
import taskmapper.TaskModelMapper
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultDistrictListRepository
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.delete.DefaultDeleteOrderUseCase
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceIndustryItemsListRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceItemsGroupsRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultServiceItemsListRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultTypeOfServiceGroupsListRepository
import work.connect.w.feature.role.customer.shared_info.common_order.data.repository.DefaultTypeOfServiceItemsListRepository

/**
 * Only takes effect once it is passed to the Koin application's module list; until then none of
 * these types can be injected.
 */
val commonOrderDataModule = module {

    // With no constructor arguments, this is one of the leaf definitions that other factories here
    // can resolve without further lookups.
    factory { AgeMapper() }

    factory { ProfileEntityMapper(get()) }

    factory { ItemMapper() }

    factory { ItemsApi() }
    // Koin keys definitions by class, and the type arguments are erased, so any other unqualified
    // `ItemListMapper` definition would share this key whatever its arguments.
    factory<ItemListMapper<TitledItem, ItemLabel, List<ItemLabel>>> { TranslatableTitleListMapper(get()) }
    factory<ResponseRepository> { DefaultServiceIndustryItemsListRepository(get(), get()) }
    // Because the repository above is a factory, each interactor built here receives its own new
    // repository rather than a shared one.
    factory<ItemsInteractor> { ItemsInteractorImpl(get()) }

    factory<SecondItemsRepository> { DefaultServiceItemsListRepository(get(), get()) }
    factory<SecondItemsListUseCase> { SecondItemsListUseCaseImpl(get()) }

    // Any consumer that asks for `EventHandler` receives this repository implementation, and
    // likewise for `ActionHandler` on the next line.
    factory<EventHandler> { DefaultTypeOfServiceItemsListRepository(get(), get()) }
    factory<ActionHandler> { DefaultTypeOfServiceGroupsListRepository(get(), get()) }
    factory<ActionProcessing> { ActionProcessor(get()) }

    factory<ItemsRepository> { DefaultServiceItemsGroupsRepository(get(), get()) }
    factory<FirstItemsListUseCase> { FirstItemsListUseCaseImpl(get()) }

    factory<EventProcessing> { EventProcessor(get()) }

    factory { FeedbackItemMapper() }
    // The city and district repositories and their use cases form two parallel chains: each use
    // case factory builds a new repository on every injection.
    factory<CitiesRepository> { DefaultCitiesListRepository(get(), get()) }
    factory<DistrictListRepository> { DefaultDistrictListRepository(get(), get()) }
    factory<CitiesListUseCase> { CitiesListUseCaseImpl(get()) }
    factory<DistrictListUseCase> { DistrictListUseCaseImpl(get()) }

    factory { OrderRequestMapper(get(), get()) }
    factory { EmptyNameItemMapper() }
    factory { OrderStatusModelMapper() }

    factory { OrderDeleteApi() }
    factory<DeleteOrderRepository> {
        // The client is resolved before the delete API
        val client: HttpClient = get()
        // No `HttpClient` definition appears in this module, so Koin must find one in another
        // loaded module, or this factory throws when the repository is requested.
        DefaultDeleteOrderRepository(get(), client)
    }
    factory<DeleteOrderUseCase> { DefaultDeleteOrderUseCase(get()) }

    // An order's task, as the questionnaire and the chats read it.
    factory<GetOrderTaskRepository> { DefaultGetOrderTaskRepository(get(), get()) }
    // Like every other definition here, the mapper is rebuilt on each injection, so callers never
    // hold the same instance.
    factory { TaskModelMapper(get()) }
}
