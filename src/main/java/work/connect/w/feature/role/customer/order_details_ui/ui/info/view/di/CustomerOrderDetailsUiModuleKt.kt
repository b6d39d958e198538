/*
 * Registers a Koin module that builds the customer order details view model from two values passed
 * in at injection time, with the other seven constructor arguments taken from the container.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view.di

import order.details.OrderDetailsViewModel as CustomerOrderDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val customerOrderDetailsUiModule = module {
    // Parameters are read by position, so the caller must pass the order id first and the status
    // second.
    viewModel { (orderId: String, orderStatus: String) ->
        CustomerOrderDetailsViewModel(
            get(),
            get(),
            get(),
            orderId = orderId,
            orderStatus = orderStatus,
            get(),
            get(),
            get(),
            get(),
        )
    }
}
