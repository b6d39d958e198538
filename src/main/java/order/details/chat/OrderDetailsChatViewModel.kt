/*
 * Extends the shared order details view model with a chat availability flag. All constructor
 * arguments except chatFeatureUseCase go straight to OrderDetailsBaseViewModel.
 */
package order.details.chat

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import cancelorder.CancelOrderController
import app.order.mapper2.OrderEntityMapper
import app.order2.OrderStatusSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import work.connect.w.feature.common.order.order.details.ui.info.view.OrderDetailsBaseViewModel

abstract class OrderDetailsChatViewModel(
    dispatcherProvider: DispatcherProvider,
    orderStatusSource: OrderStatusSource,
    orderEntityMapper: OrderEntityMapper,
    orderId: String,
    orderType: String,
    chatFeatureUseCase: ChatFeatureUseCase,
    cancelOrderController: CancelOrderController
) : OrderDetailsBaseViewModel(
    dispatcherProvider,
    orderStatusSource,
    orderEntityMapper,
    orderId,
    orderType,
    cancelOrderController
) {

    /**
     * SharingStarted.Lazily starts collecting featureAvailable only when the first subscriber
     * arrives, then keeps collecting until viewModelScope is cancelled. Until the first value
     * comes, chatAvailable reads false, so callers treat chat as unavailable by default.
     */
    val chatAvailable: StateFlow<Boolean> = chatFeatureUseCase
        .featureAvailable()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = false
        )

}
