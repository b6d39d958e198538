/*
 * Loads one FAQ by the id fixed at construction and exposes it as a StateFlow of Outcome. The
 * fetch starts in init, so each instance asks the source once. The state moves from Idle to
 * Loading, then to whatever baseResultToViewState builds from the source's result and the mapper.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel

import app.category.title.CategoryTitleMapper
import app.chat.source2.ProfileSource
import app.dispatchers.DispatcherProvider
import app.faq.model.FAQ as Faq
import app.result.Outcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import viewmodel.BaseViewModel
import work.connect.w.core.base.data.util.baseResultToViewState
import kotlinx.coroutines.launch

class FAQInfoScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val getFAQByIdUseCase: ProfileSource,
    private val faqEntityMapper: CategoryTitleMapper,
    private val faqId: String,
) : BaseViewModel(coroutineContextProvider) {

    private val mutableState: MutableStateFlow<Outcome<Faq>> = MutableStateFlow(Outcome.Idle)
    val state: StateFlow<Outcome<Faq>> = mutableState.asStateFlow()


    init {
        launch {
            mutableState.value = Outcome.Loading
            // Nothing reloads after this, so showing another id needs a new ViewModel instance.
            mutableState.value = baseResultToViewState(faqEntityMapper) {
                getFAQByIdUseCase.fetchProfile(faqId)
            }
        }

    }
}
