/*
 * Loads the promotion list for the current search text into a ViewState flow and keeps only the
 * newest load running. updateSearchQuery stores the text and calls getAllPromotions, which cancels
 * the previous job before starting one that reads the query. Typing "a" and then "ab" therefore
 * leaves only the "ab" request able to write its result. promotionTypes is a fixed list of three
 * screen types.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import promotion.mapping.PromotionListMapper
import promotion.Promotion
import app.result.ViewState
import app.data.remote.AllPromotionsRepositoryContract
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.feature.role.specialist.promotion.ui.view.model.PromotionTypeOfScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ProfilePromotionScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val allPromotionsUseCase: AllPromotionsRepositoryContract,
    private val promotionListEntityMapper: PromotionListMapper
) : BaseViewModel(coroutineContextProvider) {

    private val promotionsState: MutableStateFlow<ViewState<List<Promotion>>> = MutableStateFlow(ViewState.Idle)
    val promotions: StateFlow<ViewState<List<Promotion>>> = promotionsState.asStateFlow()

    private val searchQueryState = MutableStateFlow("")
    val searchQuery = searchQueryState.asStateFlow()

    /**
     * Only a read-only reference to this MutableStateFlow is kept, so its three entries never
     * change.
     */
    val promotionTypes: StateFlow<List<PromotionTypeOfScreen>> = MutableStateFlow(
        listOf(
            PromotionTypeOfScreen.AboutAPromotion,
            PromotionTypeOfScreen.PromotionService,
            PromotionTypeOfScreen.PromotionHistory,
        ),
    )

    private var promotionsJob: Job? = null

    fun getAllPromotions(): Job {
        promotionsJob?.cancel()
        return launch(ioContext) {
            // Initial is written at the start of every load, including one that replaces a load
            // still running.
            promotionsState.value = ViewState.Initial
            // The use case turns cancellation into Failed, so a superseded load writes nothing.
            promotionsState.value = mapToViewStateEmpty(promotionListEntityMapper) {
                // The query is read when the coroutine runs, not when getAllPromotions is called.
                allPromotionsUseCase.getAllPromotions(searchQueryState.value)
            }.also { ensureActive() }
        }.also { promotionsJob = it }
    }

    fun updateSearchQuery(searchQuery: String) {
        // The query has to be stored before the reload, because the load reads searchQueryState.
        searchQueryState.value = searchQuery
        getAllPromotions()
    }
}
