/*
 * Registers three view models with Koin, each taking one parameter from the caller at injection
 * time and resolving its other arguments by type. CommonOrdersViewModel also gets a pagingFactory
 * lambda: whenever the view model calls it with a statuses value, Koin resolves an
 * OrdersListPagingSource with those statuses as its parameter. The fetcher comes from the
 * container, while the statuses come from the view model.
 */
package work.connect.w.feature.common.order.orders.ui.di

import orders.list.viewmodel.CommonOrdersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import orderstatus.FavouritesOrdersViewModel
import orderstatus.OrdersStatusViewModel
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersListPagingSource
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

internal val commonOrdersUiModule = module {
    viewModel { (orderStatus: OrderStatus) ->
        CommonOrdersViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            orderStatus = orderStatus,
            pagingFactory = { statuses ->
                get<OrdersListPagingSource> {
                    // The statuses the view model asks for go to OrdersListPagingSource as its
                    // Array parameter.
                    parametersOf(
                        statuses,
                    )
                }
            },
        )
    }
    // Here initialOrderStatus is a String, not an OrderStatus, and it is passed as the second
    // constructor argument.
    viewModel { (initialOrderStatus: String) ->
        FavouritesOrdersViewModel(
            get(),
            initialOrderStatus,
            get(),
        )
    }
    viewModel { (initialOrderStatus: String) ->
        OrdersStatusViewModel(
            get(),
            initialOrderStatus,
            get(),
        )
    }
}
