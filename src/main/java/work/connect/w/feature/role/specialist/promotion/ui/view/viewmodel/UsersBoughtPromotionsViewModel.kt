/*
 * Loads the promotions connected for the user, filtered by a search query and the fixed
 * includeInactive flag, into a view-state flow. searchPromotionsByQuery stores each changed query
 * and starts a load. Each load remembers its query and publishes its result only if that query is
 * still current, so a slow older response never overwrites a newer one.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import app.result.ViewState
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.remote.ConnectedPromotionsUseCase
import connected.ConnectedPromotionEntity
import promotion.mapping2.BuyPromotionRepositoryImpl as ConnectedPromotionEntityListMapper
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import kotlinx.coroutines.launch

open class UsersBoughtPromotionsViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val connectedPromotionsUseCase: ConnectedPromotionsUseCase,
    private val connectedPromotionEntityListMapper: ConnectedPromotionEntityListMapper,
    private val includeInactive: Boolean
): BaseViewModel(coroutineContextProvider) {

    /**
     * Protected so that subclasses of this open class can set the state too.
     */
    protected val mutablePromotionsState = MutableStateFlow<ViewState<List<ConnectedPromotionEntity>>>(ViewState.Initial)
    val promotionsState = mutablePromotionsState.asStateFlow()

    private val mutableSearchQuery = MutableStateFlow("")

    fun getConnectedPromotions() =
        launch(ioContext) {
            mutablePromotionsState.value = ViewState.Loading

            // Captured before the request so it can be compared once the result returns.
            val query = mutableSearchQuery.value
            val result = mapToViewStateEmpty(connectedPromotionEntityListMapper) {
                connectedPromotionsUseCase.getConnectedPromotions(query, includeInactive)
            }
            // Example: loads for "a" and then "ab" overlap; if "a" returns last, its query no
            // longer matches "ab" and its result is dropped.
            if (query == mutableSearchQuery.value) mutablePromotionsState.value = result
        }

    fun searchPromotionsByQuery(query: String) =
        launch(ioContext) {
            // An unchanged query neither reloads nor resets the state to Loading.
            if (query != mutableSearchQuery.value) {
                mutableSearchQuery.value = query
                // Each new query launches its own load; only a load whose query is still
                // current sets the state.
                getConnectedPromotions()
            }
        }
}
