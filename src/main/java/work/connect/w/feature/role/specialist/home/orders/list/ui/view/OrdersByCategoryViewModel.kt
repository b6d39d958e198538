/*
 * Supplies paged order items for one category and lets the user flip a customer's favorite status.
 * The base paging view model is given a factory that builds the paging source from a String, and
 * `createParam` supplies this category id as that String. Each loaded entity passes through
 * `mapItem` before it reaches the list, and `hasOrders` exposes whether the orders feature is
 * available.
 */
package work.connect.w.feature.role.specialist.home.orders.list.ui.view

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import favorites.AddFavoriteUserEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.mapper8.ItemUiMapper as OrderItemUiMapper
import order.customer.OrderWithCustomer
import usecase.MarkFavoriteUserUseCase as FavoritesFeatureNavigator
import app.order.model3.OrderWithCustomerEntity
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.list.pagination.ui.TotalItemsBasePagingViewModel
import work.connect.w.feature.role.specialist.home.orders.list.ui.data.source.CategoriedServicesListPagingSource

class OrdersByCategoryViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val categoryId: String,
    private val mapper: OrderItemUiMapper,
    private val markFavoriteUserUseCase: FavoritesFeatureNavigator,
    ordersFeature: OrdersFeatureUseCase,
    private val sourceFactory: (sessionId: String) -> CategoriedServicesListPagingSource,
) : TotalItemsBasePagingViewModel<OrderWithCustomerEntity, OrderWithCustomer, String, CategoriedServicesListPagingSource>(
    dispatchers = coroutineContextProvider,
    createParam = { sourceFactory(it) },
) {

    // Starts as false and only subscribes to `featureAvailable` when first collected. It then
    // keeps the latest value for as long as `viewModelScope` lives.
    val hasOrders: StateFlow<Boolean> = ordersFeature
        .featureAvailable()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = false,
        )

    // Called for each loaded entity, so every list item is the mapper's result.
    override fun mapItem(item: OrderWithCustomerEntity): OrderWithCustomer {
        return mapper.map(item)
    }

    // Fixed for the ViewModel's lifetime, so every page comes from the same category.
    override fun createParam(): String = categoryId

    fun addFavoriteUser(userId: String, isFavorite: Boolean) {
        // The result is not observed here. The call is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            // Requests the opposite of the current favorite state
            markFavoriteUserUseCase.markUser(
                AddFavoriteUserEntity(userId, !isFavorite)
            )
        }
    }
}
