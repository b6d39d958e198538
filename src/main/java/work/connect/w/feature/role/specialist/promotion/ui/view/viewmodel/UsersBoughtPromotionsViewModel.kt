package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import app.result.ViewState
import app.dispatchers.DispatcherProvider
import gn.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import l40.ConnectedPromotionsUseCase
import n40.ConnectedPromotionEntity
import o40.ConnectedPromotionEntityListMapper
import work.connect.w.core.base.data.util.mapToViewStateEmpty

/**
 * Results start as Initial and load only when getConnectedPromotions is called, not at
 * construction.
 */
open class UsersBoughtPromotionsViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val connectedPromotionsUseCase: ConnectedPromotionsUseCase,
    private val connectedPromotionEntityListMapper: ConnectedPromotionEntityListMapper,
    private val includeInactive: Boolean
): BaseViewModel(coroutineContextProvider) {

    private val mutablePromotionsState = MutableStateFlow<ViewState<List<ConnectedPromotionEntity>>>(ViewState.Initial)
    val promotionsState = mutablePromotionsState.asStateFlow()

    private val mutableSearchQuery = MutableStateFlow("")

    fun getConnectedPromotions() =
        launchWith(scope) {
            mutablePromotionsState.value = ViewState.Loading

            // Reads the query at launch time, so a refresh uses whatever query was stored last.
            mutablePromotionsState.value = mapToViewStateEmpty(connectedPromotionEntityListMapper) {
                connectedPromotionsUseCase(mutableSearchQuery.value, includeInactive)
            }
        }

    fun searchPromotionsByQuery(query: String) =
        launchWith(scope) {
            // Repeating the current query does nothing, so no duplicate load is started.
            if (query != mutableSearchQuery.value) {
                mutableSearchQuery.value = query
                // Each new query launches its own load; earlier loads are not cancelled, and
                // whichever finishes last sets the state.
                getConnectedPromotions()
            }
        }
}
