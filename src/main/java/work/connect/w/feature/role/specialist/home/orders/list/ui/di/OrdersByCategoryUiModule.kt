/*
 * Registers a Koin module that builds the orders-by-category view model, passing it a category id
 * and a factory lambda that resolves a new paging source from the container for whatever id it is
 * given.
 */
package work.connect.w.feature.role.specialist.home.orders.list.ui.di

import app.dispatchers.DispatcherProvider
import app.navigation2.NavFlowNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import app.mapper8.ItemUiMapper
import usecase.MarkFavoriteUserUseCase
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.role.specialist.home.orders.list.ui.data.source.CategoriedServicesListPagingSource
import work.connect.w.feature.role.specialist.home.orders.list.ui.view.OrdersByCategoryViewModel

@Suppress("unused")
val ordersByCategoryUiModule = module {

    // A factory gives a new view model on each request; the caller must pass the category id as
    // the first injection parameter, or destructuring fails.
    factory { (categoryId: String) ->
        OrdersByCategoryViewModel(
            get<DispatcherProvider>(),
            categoryId,
            get<ItemUiMapper>(),
            get<MarkFavoriteUserUseCase>(),
            get<OrdersFeatureUseCase>(),
            sourceFactory = { id ->
                get<CategoriedServicesListPagingSource>(parameters = { parametersOf(id) })
            }
        )
    }

}
