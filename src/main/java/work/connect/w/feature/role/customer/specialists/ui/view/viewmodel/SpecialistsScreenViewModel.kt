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
import launcher.launchSharedFlow
import app.profile3.SpecialistMapper
import promotion.PromotionItemEntity
import promotion.PromotionScreenItem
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
) : TotalItemsBasePagingViewModel<PromotionItemEntity, PromotionScreenItem.PromotionListItem>(
    coroutineContextProvider = coroutineContextProvider,
    pagingSourceFactory = pagingSourceFactory
) {

    /**
     * Holds the last one-shot effect; it stays set until clearViewEffect resets it to Idle, so the
     * screen must clear it after handling to avoid repeating it.
     */
    private val _viewEffect = MutableStateFlow<ViewEffect>(ViewEffect.Idle)
    val viewEffect = _viewEffect.asStateFlow()

    /**
     * Collected eagerly from creation with false as the start value, so chat actions stay disabled
     * until the feature check emits.
     */
    val chatEnabled: StateFlow<Boolean> = chatFeature.featureAvailable().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    override fun mapItem(item: PromotionItemEntity): PromotionScreenItem.PromotionListItem =
        mapper.map(item)

    /**
     * Every page request is filtered to the single category this screen was created for.
     */
    override fun createParam(): SearchEntity =
        SearchEntity(category = listOf(categoryId))

    fun clearViewEffect() = launchSharedFlow {
        _viewEffect.value = ViewEffect.Idle
    }

    fun startChatWithInterlocutor(userId: String, orderId: String?) = launchSharedFlow {
        // The chat settings call runs on the IO context; the result is handled back in the
        // launching scope.
        val createChatResult = withContext(ioContext) {
            createChatUseCase.loadChatSettings(
                createChatParams = CreateChatEntity(
                    adId = orderId,
                    participantsIds = listOf(userId)
                )
            )
        }
        // A failed request only sets LoadError; the caller sees no message text from the failure.
        when (createChatResult) {
            is Result2.Failure -> {
                _viewEffect.value = ViewEffect.LoadError
            }

            is Result2.Success -> when (val state = createChatResult.value) {
                // A NoChat state is reported as ChatAlreadyExists rather than opening a chat, so
                // the screen gets no chat id in this case.
                ChatState.NoChat -> {
                    _viewEffect.value = ViewEffect.ChatAlreadyExists
                }

                is ChatState.ChatCreated ->
                    _viewEffect.value = ViewEffect.OpenChat(chatId = state.chatId)
            }
        }
    }

    sealed class ViewEffect {
        object Idle : ViewEffect()
        class OpenChat(val chatId: String) : ViewEffect()
        /**
         * ShowMessage is never set by this view model.
         */
        class ShowMessage(val message: String?) : ViewEffect()
        object ChatAlreadyExists : ViewEffect()
        object LoadError : ViewEffect()
    }
}
