/*
 * Registers with Koin the view models for the specialist's search-by-service screens, including
 * filtering, multi-select, category and service pickers, and order details. Definitions that take
 * a destructured lambda need their values from the caller through parametersOf, in the order
 * shown. Every other dependency is resolved from the graph with get(). For the category and
 * service pickers, the incoming option items are copied into DefaultTitledItem values before being
 * handed over as requests. The private functions at the end adapt the named arguments used here to
 * the actual constructors.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.di

import selection.SelectionListViewModel
import app.itemslist.FirstItemsListRequest as FirstItemsListUseCase
import app.contract.params.ActionParams
import app.contract.params.EventParams
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.itemslist.ItemsListSource
import app.locale.mapper.TranslationNamesMapper
import app.mapper7.ItemListMapper
import app.mapper8.ItemUiMapper
import app.selection.ItemLabel
import app.specialist.model.SearchEntity
import app.translation.TitledItem
import interactor.Interactor
import usecase.MarkFavoriteUserUseCase
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import app.select.MultiSelectViewModel
import app.selection.SelectableItem as OptionItem
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import categoryselection.CategoriesSelectionViewModel
import app.translation.DefaultTitledItem
import app.translation.TranslatableTitleEntity as TranslatableTitle
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.role.specialist.home.search.by.service.ui.data.FilteredServicesListPagingSource
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.SpecialistOrderDetailsViewModel
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.viewmodel.OrderByFilterViewModel

val customersByFilterUiModule = module {
    // The FilterScreenViewModel is not fetched with get(), so the caller must pass the instance it
    // already holds through parametersOf; without that parameter, resolution fails.
    viewModel { (filterScreenViewModel: FilterScreenViewModel) ->
        OrderByFilterViewModel(
            dispatchers = get(),
            filterScreenViewModel = filterScreenViewModel,
            homeScreenInteractor = get(),
            listActionUseCase = get(),
            listOrderByFilter = get(),
            listPropertyMapper = get(),
            itemsListSelectedUseCase = get(),
            ordersFeatureUseCase = get(),
            // Each request gets its own paging source, built by Koin with the request as parameter
            listenItems = { get<FilteredServicesListPagingSource> { parametersOf(it) } },
        )
    }

    // Takes no parameters and is built entirely from graph dependencies, so it can be resolved
    // with a plain viewModel call.
    viewModel {
        FilterScreenViewModel(
            coroutineContextProvider = get(),
            preferredLanguageToTranslatableTitleListMapper = get()
        )
    }

    // The caller supplies the starting selection as the only parameter, and it is passed through
    // unchanged.
    viewModel { (initialSelection: List<OptionItem>) ->
        MultiSelectViewModel(
            coroutineContextProvider = get(),
            interactor = get(),
            modelMapper = get(),
            initialSelectedItems = initialSelection,
        )
    }

    // Parameters are read by position, with categories first and initialSelection second. Both are
    // List<OptionItem>, so passing them in the wrong order goes unnoticed and silently swaps the
    // offered list with the preselected one.
    viewModel { (categories: List<OptionItem>, initialSelection: List<OptionItem>) ->
        CategoriesSelectionViewModel(
            dispatchers = get(),
            interactor = get(),
            itemListMapper = get(),
            request = FirstItemsListUseCase(
                categories.map {
                    // Copies each option's id, title and its en, ru and tr translations. For
                    // example, an option with id "7" becomes a DefaultTitledItem with id "7" and
                    // the same three translations.
                    DefaultTitledItem(
                        id = it.id,
                        title = it.title,
                        translatableTitle = TranslatableTitle(
                            it.translatableTitle.en,
                            it.translatableTitle.ru,
                            it.translatableTitle.tr
                        )
                    )
                }
            ),
            initialSelection = initialSelection,
        )
    }

    // Uses the same positional order as the category picker: the offered services first, then the
    // preselected ones. The services are converted to DefaultTitledItem and wrapped by
    // ServiceItemsListUseCase, so three services yield an ActionParams holding three EventParams
    // requests.
    viewModel { (services: List<OptionItem>, initialSelection: List<OptionItem>) ->
        ServiceSelectionListViewModel(
            dispatchers = get(),
            itemsListUseCase = get(),
            listPropertyMapper = get(),
            itemsListSelectedUseCase = ServiceItemsListUseCase(
                services.map {
                    // The ids copied here are the ones ServiceItemsListUseCase turns into the
                    // EventParams of each request.
                    DefaultTitledItem(
                        id = it.id,
                        title = it.title,
                        translatableTitle = TranslatableTitle(
                            it.translatableTitle.en,
                            it.translatableTitle.ru,
                            it.translatableTitle.tr
                        )
                    )
                }
            ),
            initialSelection = initialSelection,
        )
    }

    // All three parameters are Strings, read in the order orderId, customerId, orderStatus.
    // Passing them in any other order still compiles and resolves, but the view model then gets
    // mismatched values.
    viewModel { (orderId: String, customerId: String, orderStatus: String) ->
        SpecialistOrderDetailsViewModel(
            coroutineContextProvider = get(),
            orderDetailsUseCase = get(),
            orderDetailsMapper = get(),
            orderId = orderId,
            customerId = customerId,
            orderStatus = orderStatus,
            orderStatusMapper = get(),
            chatFeature = get(),
            createChatUseCase = get(),
        )
    }
}

// The constructors of the view models above under the argument names this module passes.

private fun OrderByFilterViewModel(
    dispatchers: DispatcherProvider,
    filterScreenViewModel: FilterScreenViewModel,
    homeScreenInteractor: ItemUiMapper,
    listActionUseCase: ItemsListSource,
    listOrderByFilter: MarkFavoriteUserUseCase,
    listPropertyMapper: TranslationNamesMapper,
    itemsListSelectedUseCase: ItemListMapper<TitledItem, ItemLabel, SnapshotStateList<ItemLabel>>,
    ordersFeatureUseCase: OrdersFeatureUseCase,
    listenItems: (SearchEntity) -> FilteredServicesListPagingSource,
) = OrderByFilterViewModel(
    dispatchers,
    filterScreenViewModel,
    homeScreenInteractor,
    listActionUseCase,
    listOrderByFilter,
    listPropertyMapper,
    itemsListSelectedUseCase,
    ordersFeatureUseCase,
    listenItems,
)

/**
 * Forwards the named arguments positionally to SelectionListViewModel. The ActionParams built from
 * the services goes in the slot named itemsListSelectedUseCase.
 */
private fun ServiceSelectionListViewModel(
    dispatchers: DispatcherProvider,
    itemsListUseCase: Interactor,
    listPropertyMapper: ItemListMapper<TitledItem, OptionItem, SnapshotStateList<OptionItem>>,
    itemsListSelectedUseCase: ActionParams,
    initialSelection: List<OptionItem>,
) = SelectionListViewModel(dispatchers, itemsListUseCase, listPropertyMapper, itemsListSelectedUseCase, initialSelection)

/** The type-of-service groups request for the given services: one items request per service. */
private fun ServiceItemsListUseCase(services: List<TitledItem>) =
    ActionParams(requests = services.map { service -> EventParams(service.id) })
