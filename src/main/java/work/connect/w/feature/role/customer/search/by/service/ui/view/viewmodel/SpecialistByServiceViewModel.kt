/*
 * Drives a paged search for specialists by service. It mirrors the filter view model's selections
 * as eager state flows and combines them with the search text, so that any change invalidates
 * paging; createParam then builds the next query from the current values. It also loads a service
 * list at creation, translates its titles into the preferred language and narrows them by the
 * search text to give suggestions. Chat requests and their outcomes go out as a single view effect
 * slot that the screen resets after handling it.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.chatdomain.ChatSettingsRepository
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import usecase.MarkFavoriteUserUseCase
import favorites.AddFavoriteUserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper7.ItemListMapper
import mapping.mapWith
import app.locale.mapper.TranslationNamesMapper
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import promotion.purchase.mapper.PurchasedPromotionItemMapper
import app.result2.UiState
import app.result2.Result2 as Result
import kotlinx.coroutines.launch as launchInScope
import app.specialist.model.SearchEntity
import app.selection.SelectableItem as BaseItem
import app.selection.ItemLabel
import app.selection.TranslatableTitle
import app.itemslist.ItemsListSource
import app.translation.TitledItem
import app.result.ViewState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage
import work.connect.w.feature.role.customer.search.by.service.ui.view.data.source.SpecialistByServicePaginationSource
import promotionui.PromotionItemUi
import app.selection.TranslatableTitle as ProfileDetails

/**
 * The base class gets the paging source factory and this class's mapItem and createParam, and
 * builds its paging sources with them.
 */
class SpecialistByServiceViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val mapper: PurchasedPromotionItemMapper,
    private val filterViewModel: FilterScreenViewModel,
    private val createChatUseCase: ChatSettingsRepository,
    private val serviceListUseCase: ItemsListSource,
    private val markFavoriteUserUseCase: MarkFavoriteUserUseCase,
    private val preferredLanguageToTranslatableTitleListMapper: TranslationNamesMapper,
    private val serviceListEntityMapper: ItemListMapper<TitledItem, ItemLabel, SnapshotStateList<ItemLabel>>,
    chatFeature: ChatFeatureUseCase,
    paginationSourceFactory: (SearchEntity) -> SpecialistByServicePaginationSource,
) : BaseSearchPagingViewModel<PromotionItemEntity, PromotionItemUi, SearchEntity, SpecialistByServicePaginationSource>(
    dispatchers = coroutineContextProvider,
    pagingSourceFactory = paginationSourceFactory,
) {
    /**
     * Holds the raw service list result and feeds filteredSuggestionList.
     */
    private val serviceListState: MutableStateFlow<ViewState<List<TranslatableTitle>>> =
        MutableStateFlow(ViewState.Initial)
    val serviceList: StateFlow<ViewState<List<TranslatableTitle>>> = serviceListState.asStateFlow()

    private val mutableLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * Eager sharing starts collecting the filter view model at construction, so the init collector
     * and createParam read current values from the start instead of waiting for a subscriber.
     */
    val selectedCategories: StateFlow<List<BaseItem>> = filterViewModel.selectedCategories.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf(),
    )
    val cityFilter: StateFlow<BaseItem> = filterViewModel.cityFilter.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = BaseItem(),
    )
    val districtFilter: StateFlow<BaseItem> = filterViewModel.districtFilter.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = BaseItem(),
    )
    val selectedServices: StateFlow<List<BaseItem>> = filterViewModel.selectedServices.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf(),
    )
    val selectedTypesOfService: StateFlow<List<BaseItem>> = filterViewModel.selectedTypesOfService.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf(),
    )

    private val mutableSearchText: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * Exposes the same mutable flow, so text written by the screen drives both the refresh in init
     * and the suggestion filtering.
     */
    val searchText: MutableStateFlow<String> = mutableSearchText

    /**
     * Stays English until setPreferredLanguage emits another language.
     */
    private val mutablePreferredLanguage =
        MutableStateFlow<PreferredLanguage>(value = PreferredLanguage.English)

    /**
     * Any state without a success value yields an empty list, so there are no suggestions until
     * the fetch succeeds. An empty search text returns every translated title. Otherwise the match
     * is a case-insensitive substring test, so "plu" keeps "Plumbing".
     */
    val filteredSuggestionList: StateFlow<List<String>> = combine(
        serviceListState,
        mutableSearchText,
        mutablePreferredLanguage
    ) { serviceListState, searchText, preferredLanguage ->
        return@combine (serviceListState.successValueOrNull() ?: listOf())
            .let { serviceList ->
                preferredLanguageToTranslatableTitleListMapper
                    .selectTranslations(preferredLanguage to serviceList)
                    .let { serviceList ->
                        if (searchText.isNotEmpty())
                            serviceList.filter { it.contains(searchText, ignoreCase = true) }
                        else
                            serviceList
                    }
            }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = preferredLanguageToTranslatableTitleListMapper.selectTranslations(
            mutablePreferredLanguage.value to (serviceListState.value.successValueOrNull() ?: listOf())
        ),
    )

    /**
     * The chips come out in the order categories, services, types of service; the lambda's
     * parameter names do not match this, so go by position.
     */
    val filterItems = combine(
        selectedCategories,
        selectedServices,
        selectedTypesOfService,
    ) { selectedServiceTypes, selectedServices, selectedTypesOfService ->
        selectedServiceTypes + selectedServices + selectedTypesOfService
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf(),
    )

    /**
     * Stays false until the feature flow emits, so chat actions stay off while that is pending.
     */
    val chatEnabled =
        chatFeature.featureAvailable().stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    init {
        // Reload the results whenever a filter or the search text changes
        viewModelScope.launch {
            // All six inputs are state flows, so the combination fires once right away and then
            // again on each change, which means refresh also runs at startup; the emitted Unit
            // only keeps collect running.
            combineTransform(
                cityFilter,
                districtFilter,
                selectedCategories,
                selectedServices,
                selectedTypesOfService,
                mutableSearchText,
            ) {
                refresh()
                emit(Unit)
            }.collect()
        }
        // Runs after the collector is launched; the suggestion flow picks up the result through
        // serviceListState.
        getServiceList()
    }

    private fun getServiceList() = launch(ioContext) {
        // Reset first so that suggestions drop to empty while the fetch runs.
        serviceListState.value = ViewState.Initial
        serviceListState.value = when (val result = serviceListUseCase.fetchItems()) {
            is UiState.Failed -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
            // Both of these outcomes leave the list without content.
            UiState.Loading, UiState.Empty -> ViewState.Idle
            is UiState.Loaded -> ViewState.Content(
                result.value.mapWith(serviceListEntityMapper).map { it.translatableTitle }
            )
        }
    }

    override fun mapItem(item: PromotionItemEntity): PromotionItemUi {
        return mapper.map(item)
    }

    /**
     * Reads a snapshot of every filter at the moment a paging source is built. Lists are sent by
     * title and the city and district by id: selectedServices becomes service and
     * selectedTypesOfService becomes typeOfServices.
     */
    override fun createParam(): SearchEntity {
        return SearchEntity(
            searchText = mutableSearchText.value,
            cityFilter = cityFilter.value.id,
            districtFilter = districtFilter.value.id,
            categoryFilter = selectedCategories.value.map { it.name },
            serviceTypeFilter = selectedServices.value.map { it.name },
            serviceFilter = selectedTypesOfService.value.map { it.name },
        )
    }

    /**
     * Being a state flow, it holds only the latest effect and skips a value equal to the current
     * one, so an object effect such as NoChat shows again only after clearViewEffect resets the
     * slot to Cleared.
     */
    private val viewEffectFlow = MutableStateFlow<ViewEffect>(ViewEffect.Cleared)
    val viewEffect: StateFlow<ViewEffect> = viewEffectFlow.asStateFlow()

    /**
     * Runs on the IO context; the result of markUser is not read.
     */
    fun addFavoriteUser(userId: String, addToFavorite: Boolean) = launch(ioContext) {
        markFavoriteUserUseCase.markUser(AddFavoriteUserEntity(userId = userId, addOrRemove = !addToFavorite))
    }

    fun clearViewEffect() = launchInScope {
        viewEffectFlow.emit(ViewEffect.Cleared)
    }

    /**
     * The new language makes filteredSuggestionList translate the titles again.
     */
    fun setPreferredLanguage(preferredLanguage: PreferredLanguage) =
        launch(ioContext) {
            mutablePreferredLanguage.emit(preferredLanguage)
        }

    /**
     * Choosing a suggestion sets it as the search text, which both refreshes the results and
     * narrows the suggestions to that text.
     */
    fun setSelectedItem(item: String) = launch(ioContext) {
        mutableSearchText.value = item
        mutableLoading.value = false
    }

    /**
     * The chat repository call runs on the IO context, and its result is turned into an effect on
     * the scope's own context. A failure gives Failure, NoChat gives NoChat, and a created chat
     * passes its id on.
     */
    fun startChatWithInterlocutor(userId: String, orderId: String?) = launchInScope {
        val chatState = withContext(ioContext) {
            createChatUseCase.loadChatSettings(
                param = CreateChatEntity(
                    orderId = orderId,
                    participantIds = listOf(userId),
                ))
        }
        when (chatState) {
            is Result.Failure -> {
                viewEffectFlow.value = ViewEffect.Failure
            }

            is Result.Success -> {
                when (val state = chatState.value) {
                    ChatState.NoChat -> viewEffectFlow.value = ViewEffect.NoChat
                    is ChatState.ChatCreated -> viewEffectFlow.value = ViewEffect.ChatCreated(state.chatId)
                }
            }
        }
    }

    /**
     * Whether the search field has focus (the screen shows the clear icon while it does).
     */
    val filterEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Passed straight through from the filter view model, not copied into a state of its own.
     */
    val cityName: StateFlow<String> = filterViewModel.cityName

    /** Specialists found for the search text. */
    val itemsFound: StateFlow<Int> get() = countByText

    /** Whether the items offer the chat (invite to work) action. */
    val items: StateFlow<Boolean> get() = chatEnabled

    /** Removes a service chip from the filter. */
    fun removeTypeOfService(service: BaseItem) = filterViewModel.removeService(service)

    fun clearEffect() = clearViewEffect()

    /**
     * Asks which order the chat with this specialist is about (the screen shows the order dialog).
     */
    fun startChatFromSpecialistsList(userId: String) {
        // Only sets the effect with the specialist id; no chat is made until createChat is called
        // with that id and an order id, which may be null.
        viewEffectFlow.value = ViewEffect.ShowOrderDialog(specialistId = userId)
    }

    /**
     * Same as startChatWithInterlocutor.
     */
    fun createChat(userId: String, orderId: String?) = startChatWithInterlocutor(userId, orderId)

    /**
     * Called by the init collector on each filter or text change.
     */
    private fun refresh() = invalidate()

    /**
     * Every effect except Cleared asks the screen to act; the screen then resets the slot with
     * clearViewEffect or clearEffect.
     */
    sealed class ViewEffect {
        object Cleared : ViewEffect()
        class Message(val message: String?) : ViewEffect()
        class ShowOrderDialog(val specialistId: String) : ViewEffect()
        class ChatCreated(val chatId: String) : ViewEffect()
        object NoChat : ViewEffect()
        object Failure : ViewEffect()
    }
}

/**
 * Passes the language and title list as one pair to the mapper's map, giving one display string
 * per title.
 */
private fun TranslationNamesMapper.selectTranslations(
    languageAndTitles: Pair<PreferredLanguage, List<ProfileDetails>?>
): List<String> = map(languageAndTitles)

/** The paging query: categories, services and service types by name, city and district by id. */
private fun SearchEntity(
    searchText: String,
    cityFilter: String,
    districtFilter: String,
    categoryFilter: List<String>,
    serviceTypeFilter: List<String>,
    serviceFilter: List<String>,
) = SearchEntity(
    searchText = searchText,
    city = cityFilter,
    district = districtFilter,
    serviceIndustry = categoryFilter,
    service = serviceTypeFilter,
    typeOfServices = serviceFilter,
)

/**
 * Filters match by title, so two items with the same title are sent the same way.
 */
private val BaseItem.name: String get() = title

/**
 * Renames createChat so the call site reads as loading chat settings; the result is the Result
 * handled in startChatWithInterlocutor.
 */
private suspend fun ChatSettingsRepository.loadChatSettings(param: CreateChatEntity) = createChat(param)

/**
 * The participant ids are sent as receiverIds; the current user is not added here.
 */
private fun CreateChatEntity(orderId: String?, participantIds: List<String>) =
    CreateChatEntity(orderId = orderId, receiverIds = participantIds)
