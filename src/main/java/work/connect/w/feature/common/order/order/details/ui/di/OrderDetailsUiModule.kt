/*
 * Registers the Koin view-model factories for the order details screens. The edit view model takes
 * the order id and status string as runtime parameters and resolves every other dependency from
 * the Koin graph.
 */
package work.connect.w.feature.common.order.order.details.ui.di

import feature.common.image.slider.ui.PhotoDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen.EditOrderDetailsViewModel

val orderDetailsUiModule = module {
    // The parameters are matched by position, so callers must pass the order id first and the
    // status second.
    viewModel { (orderId: String, orderStatus: String) ->
        EditOrderDetailsViewModel(
            dispatcherProvider = get(),
            useCase = get(),
            imageUseCase = get(),
            orderEntityMapper = get(),
            serviceRepository = get(),
            ageMapper = get(),
            ageValidator18To149 = get(),
            ageValidator19To150 = get(),
            cancelOrderController = get(),
            orderId = orderId,
            statusName = orderStatus
        )
    }

    viewModel {
        PhotoDialogViewModel(get())
    }
}
