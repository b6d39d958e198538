/*
 * Loads the FAQ list once, when the ViewModel is created, and publishes it as a StateFlow of
 * ViewState. The init coroutine sets Loading and calls the list source a single time. It then
 * turns the source's UiState into a ViewState, passing each loaded item through the mapper. No
 * method triggers a refresh, so the list reflects only that first fetch.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel

import app.category.title.CategoryTitleMapper
import app.chat.source2.ProfileListSource
import app.dispatchers.DispatcherProvider
import app.faq.model.FAQ as Faq
import app.result.ViewState
import app.result2.UiState
import util.ObjectUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapping.mapList
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class FAQListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val getFAQListUseCase: ProfileListSource,
    private val faqEntityMapper: CategoryTitleMapper,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts at Idle, the value collectors see until the init coroutine sets Loading.
     */
    private val mutableState: MutableStateFlow<ViewState<List<Faq>>> = MutableStateFlow(
        ViewState.Idle
    )
    val state: StateFlow<ViewState<List<Faq>>> = mutableState.asStateFlow()

    init {
        launch {
            mutableState.value = ViewState.Loading

            // Every source state is mapped: failures become Failure with a converted error,
            // an empty list becomes Idle, and loaded data is mapped item by item before becoming
            // Content.
            mutableState.value =
                when (val result = getFAQListUseCase.fetchProfileList()) {
                    is UiState.Failed -> ViewState.Failure(
                        cause = ObjectUtils.toFailureCause(result.cause)
                    )

                    is UiState.Loading, UiState.Empty -> ViewState.Idle
                    is UiState.Loaded -> {
                        val list =
                            result.value.mapList(faqEntityMapper)
                        ViewState.Content(list)
                    }
                }

        }

    }
}
