/*
 * Registers a Koin view model factory that takes the order id and status as parameters at creation
 * time and resolves the dispatcher, status source, mapper, cancel controller and chat feature use
 * case from the container.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import orderdetails.OrderDetailsViewModel
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase

val specialistOrderDetailsModule = module {
    viewModel { (orderId: String, orderStatus: String) ->
        OrderDetailsViewModel(
            dispatcherProvider = get(),
            orderStatusSource = get(),
            orderMapper = get(),
            orderId = orderId,
            orderStatus = orderStatus,
            cancelController = get(),
            chatFeatureUseCase = get<ChatFeatureUseCase>()
        )
    }
}
