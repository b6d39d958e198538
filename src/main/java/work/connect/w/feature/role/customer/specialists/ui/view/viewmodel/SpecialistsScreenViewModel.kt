/*
 * Drives a paged list of specialists from one category and the chat actions started from it. The
 * paging base class gets its search parameter from createParam, passes it to the factory to get a
 * pagination source, and turns each fetched item into a Specialist through mapItem. Starting a
 * chat takes two steps. startChatFromSpecialistsList emits OpenChat, and the screen later calls
 * startChatWithInterlocutor with the chosen order. The outcome comes back as a view effect, which
 * the screen resets with clearViewEffect.
 */
package work.connect.w.feature.role.customer.specialists.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import app.chatdomain.ChatSettingsRepository
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import specialist.SpecialistMapper
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import specialist.Specialist
import app.result2.Result2
import app.specialist.model.SearchEntity
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import work.connect.w.feature.common.list.pagination.ui.TotalItemsBasePagingViewModel
import work.connect.w.feature.role.customer.specialists.ui.data.source.SpecialistsByCategoryPaginationSource

class SpecialistsScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val categoryId: String,
    private val mapper: SpecialistMapper,
    private val createChatUseCase: ChatSettingsRepository,
    chatFeature: ChatFeatureUseCase,
    pagingSourceFactory: (searchParamEntity: SearchEntity) -> SpecialistsByCategoryPaginationSource
) : TotalItemsBasePagingViewModel<PromotionItemEntity, Specialist, SearchEntity, SpecialistsByCategoryPaginationSource>(
    dispatchers = coroutineContextProvider,
    createParam = pagingSourceFactory
) {

    /**
     * A StateFlow keeps its last value, so an effect is delivered again to every new collector
     * until clearViewEffect sets it back to Idle.
     */
    private val _viewEffect = MutableStateFlow<ViewEffect>(ViewEffect.Idle)
    val viewEffect = _viewEffect.asStateFlow()

    /**
     * Eager sharing starts collecting the feature flag when the view model is created. The value
     * stays false until the flow first emits, so chat reads as disabled at first.
     */
    val chatEnabled: StateFlow<Boolean> = chatFeature.featureAvailable().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    override fun mapItem(item: PromotionItemEntity): Specialist =
        mapper.map(item)

    /**
     * The search is limited to a single service industry, the category this view model was built
     * with.
     */
    override fun createParam(): SearchEntity =
        SearchEntity(serviceIndustry = listOf(categoryId))

    fun clearViewEffect() = launch {
        _viewEffect.value = ViewEffect.Idle
    }

    /**
     * Asks which order the chat with this specialist is about (the screen shows the order dialog).
     */
    fun startChatFromSpecialistsList(userId: String) {
        _viewEffect.value = ViewEffect.OpenChat(interlocutor = userId)
    }

    fun startChatWithInterlocutor(userId: String, orderId: String?) = launch {
        // The chat is created on the base class's ioContext. The result is then handled back in
        // the launching coroutine, where the effect is set.
        val createChatResult = withContext(ioContext) {
            createChatUseCase.createChat(
                CreateChatEntity(
                    orderId = orderId,
                    receiverIds = listOf(userId)
                )
            )
        }
        // A failure becomes LoadError. On success the returned ChatState picks the effect, and a
        // created chat passes its chatId on to the screen.
        when (createChatResult) {
            is Result2.Failure -> {
                _viewEffect.value = ViewEffect.LoadError
            }

            is Result2.Success -> when (val state = createChatResult.value) {
                ChatState.NoChat -> {
                    _viewEffect.value = ViewEffect.ChatAlreadyExists
                }

                is ChatState.ChatCreated ->
                    _viewEffect.value = ViewEffect.ShowMessage(message = state.chatId)
            }
        }
    }

    /**
     * One-shot events for the screen to react to; Idle means no event is pending.
     */
    sealed class ViewEffect {
        object Idle : ViewEffect()
        class OpenChat(val interlocutor: String) : ViewEffect()
        /**
         * Carries the id of the created chat, which the screen opens.
         */
        class ShowMessage(val message: String) : ViewEffect()
        object ChatAlreadyExists : ViewEffect()
        object LoadError : ViewEffect()
    }
}
