/*
 * Registers Koin factory definitions for the customer create-order screen's view models, so each
 * injection builds a new instance. Each get() takes its constructor argument from the Koin graph.
 */
package work.connect.w.feature.role.customer.order.create.ui.di

import app.cities.CitiesListUseCase
import app.districts.DistrictListUseCase
import app.location.model.City
import org.koin.core.module.Module
import org.koin.dsl.module
import work.connect.w.common.city_list.ui.view.city.CityListScreenViewModel
import work.connect.w.common.city_list.ui.view.district.DistrictListScreenViewModel
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreenViewModel

val createOrderUiModule: Module = module {
    factory {
        CreateOrderContainerScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        CityListScreenViewModel(
            get(),
            get<CitiesListUseCase>(),
            get(),
        )
    }

    // The district list view model needs a City given at injection time as a definition parameter,
    // so any caller resolving it must pass one.
    factory { (city: City) ->
        DistrictListScreenViewModel(
            coroutineContextProvider = get(),
            interactor = get<DistrictListUseCase>(),
            city = city,
            modelMapper = get(),
        )
    }
}
