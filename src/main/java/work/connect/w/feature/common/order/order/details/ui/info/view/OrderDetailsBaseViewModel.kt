/*
 * Base view model that loads one order and publishes the outcome as a StateFlow. getOrderDetails
 * launches a load that builds a status entity from the parsed orderStatus and fetches the order on
 * the IO context. The result is converted with the entity mapper, stored in state and then passed
 * to onStateChanged. setState pushes a state directly.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view

import viewmodel.BaseViewModel
import cancelorder.CancelOrderController
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.mapper2.OrderEntityMapper
import orders2.OrderDetails
import app.order2.OrderStatusSource
import common.toEntity
import app.result.Outcome
import work.connect.w.core.base.data.util.baseResultToViewState
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

abstract class OrderDetailsBaseViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: OrderStatusSource,
    private val scope: OrderEntityMapper,
    private val orderId: String,
    status: String,
    private val cancelOrderController: CancelOrderController
) : BaseViewModel(dispatcherProvider) {


    /**
     * Starts as Loading and stays so until the first load finishes or setState is called.
     */
    private val _state: MutableStateFlow<Outcome<OrderDetails>> = MutableStateFlow<Outcome<OrderDetails>>(Outcome.Loading)
    val state: StateFlow<Outcome<OrderDetails>> = _state.asStateFlow()

    /**
     * Matches exact, case-sensitive enum names, and any other string falls back to NEW; for
     * example, "cancelled" becomes NEW.
     */
    val orderStatus: OrderStatus = when (status) {
        OrderStatus.CANCELLED.name -> OrderStatus.CANCELLED
        OrderStatus.COMPLETED.name -> OrderStatus.COMPLETED
        OrderStatus.PRICE_IS_FIXED.name -> OrderStatus.PRICE_IS_FIXED
        OrderStatus.IN_WORK.name -> OrderStatus.IN_WORK
        OrderStatus.NEGOTIATION.name -> OrderStatus.NEGOTIATION
        else -> OrderStatus.NEW
    }



    //-------- details ----------------------------------------
    fun getOrderDetails() = launch {
        loadOrdersSilently()
    }

    private suspend fun loadOrdersSilently() = launch {
        val response = baseResultToViewState(scope) {
            withContext(ioContext) {
                val param = orderStatus.toEntity(cancelOrderController)
                useCase.fetchOrder(
                    orderId,
                    param,
                )
            }
        }
        _state.value = response



        // Called after the value is stored, so subclasses see the same value as collectors.
        onStateChanged(_state.value)
    }

    /**
     * Publishes a state set from outside the load (e.g. while the order is being deleted).
     */
    fun setState(value: Outcome<OrderDetails>) {
        // Unlike a load, this does not invoke onStateChanged.
        _state.value = value
    }

    protected open fun onStateChanged(value: Outcome<OrderDetails>) {

    }

}
