package work.connect.w.feature.role.specialist.home.search.by.service.ui.di

import selection.SelectionListViewModel
import app.itemslist.FirstItemsListUseCase
import itemslist.ServiceItemsListUseCase
import app.select.MultiSelectViewModel
import options.OptionItem
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import serviceselection.ServiceSelectionListViewModel
import app.translation.DefaultTitledItem
import app.translation.TranslatableTitle
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.role.specialist.home.search.by.service.ui.data.FilteredServicesListPagingSource
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.SpecialistOrderDetailsViewModel
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.viewmodel.OrderByFilterViewModel

val customersByFilterUiModule = module {
    // The caller passes the FilterScreenViewModel instance it already holds, so this view model
    // reads the same filter state the filter screen edits instead of resolving its own copy.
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

    // Takes no parameters, so it can be resolved without arguments.
    viewModel {
        FilterScreenViewModel(
            coroutineContextProvider = get(),
            preferredLanguageToTranslatableTitleListMapper = get()
        )
    }

    // The initial selection is a list of ids; an empty list is a valid value.
    viewModel { (initialSelection: List<String>) ->
        MultiSelectViewModel(
            coroutineContextProvider = get(),
            interactor = get(),
            modelMapper = get(),
            initialSelectedItems = initialSelection,
        )
    }

    // Destructured parameters are positional: callers must pass the category options first and the
    // initially selected ids second, matching this order.
    viewModel { (categories: List<OptionItem>, initialSelection: List<String>) ->
        SelectionListViewModel(
            coroutineContextProvider = get(),
            interactor = get(),
            modelMapper = get(),
            request = FirstItemsListUseCase(
                categories.map {
                    // Each option is copied field by field into a DefaultTitledItem, keeping its
                    // id, chosen flag and title parts, so the list use case sees the same items
                    // the caller passed.
                    DefaultTitledItem(
                        id = it.id,
                        chosen = it.chosen,
                        titledProperty = TranslatableTitle(
                            it.title.id,
                            it.title.variable,
                            it.title.actualValue
                        )
                    )
                }
            ),
            initialSelectedItems = initialSelection,
        )
    }

    // Same mapping as the category list, but wrapped in ServiceItemsListUseCase instead of
    // FirstItemsListUseCase.
    viewModel { (services: List<OptionItem>, initialSelection: List<String>) ->
        ServiceSelectionListViewModel(
            dispatchers = get(),
            itemsListUseCase = get(),
            listPropertyMapper = get(),
            itemsListSelectedUseCase = ServiceItemsListUseCase(
                services.map {
                    DefaultTitledItem(
                        id = it.id,
                        chosen = it.chosen,
                        titledProperty = TranslatableTitle(
                            it.title.id,
                            it.title.variable,
                            it.title.actualValue
                        )
                    )
                }
            ),
            initialSelection = initialSelection,
        )
    }

    // All three values come from the caller as positional parameters, so they must be supplied in
    // the order orderId, customerId, orderStatus; swapping two strings still compiles and
    // resolves.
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
