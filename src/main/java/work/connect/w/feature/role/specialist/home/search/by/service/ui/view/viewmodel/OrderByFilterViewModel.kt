/*
 * Drives a paged search of orders with their customers, filtered by the selections held in a
 * shared FilterScreenViewModel and by a free-text search term. Each filter choice is mirrored into
 * an eagerly started StateFlow. Any change to those flows or to the search text invalidates the
 * paging source, and createParam then reads their current values to build the SearchEntity for the
 * next load. A separately fetched services list feeds the suggestion dropdown; it is translated
 * for the current language and narrowed by the search text. The trailing properties and functions
 * re-expose the same state and actions under the names the screen uses.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import favorites.AddFavoriteUserEntity as MarkFavoriteUserEntity
import usecase.MarkFavoriteUserUseCase
import app.itemslist.ItemsListSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import app.mapper7.ItemListMapper
import mapping.mapWith
import app.locale.mapper.TranslationNamesMapper
import app.mapper8.ItemUiMapper as OrderWithCustomerMapper
import app.order.model3.OrderWithCustomerEntity
import order.customer.OrderWithCustomer as OrderWithCustomerUi
import app.result2.UiState as DataResult
import app.specialist.model.SearchEntity
import app.translation.TitledItem as ServiceEntity
import app.selection.ItemLabel
import app.selection.TranslatableTitle as ProfileDetails
import app.selection.SelectableItem as Region
import app.result.ViewState
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage
import work.connect.w.feature.role.specialist.home.search.by.service.ui.data.FilteredServicesListPagingSource
import util.ObjectUtils

/**
 * The factory passed to the base class turns each SearchEntity from createParam into a new
 * FilteredServicesListPagingSource.
 */
class OrderByFilterViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val filterViewModel: FilterScreenViewModel,
    private val mapper: OrderWithCustomerMapper,
    private val serviceListUseCase: ItemsListSource,
    private val markFavoriteUserUseCase: MarkFavoriteUserUseCase,
    private val preferredLanguageToTranslatableTitleListMapper: TranslationNamesMapper,
    private val serviceListEntityMapper: ItemListMapper<ServiceEntity, ItemLabel, SnapshotStateList<ItemLabel>>,
    ordersFeature: OrdersFeatureUseCase,
    filteredServicesListPagingSource: (SearchEntity) -> FilteredServicesListPagingSource
) : BaseSearchPagingViewModel<OrderWithCustomerEntity, OrderWithCustomerUi, SearchEntity, FilteredServicesListPagingSource>(
    coroutineContextProvider,
    filteredServicesListPagingSource
) {

    private val _servicesState = MutableStateFlow<ViewState<List<ProfileDetails>>>(ViewState.Loading)
    val selectedItemState = _servicesState.asStateFlow()

    private val _dropdownExpanded = MutableStateFlow(false)
    val dropdownExpanded = _dropdownExpanded.asStateFlow()

    /**
     * Started eagerly so that .value stays current even when nothing collects it, which
     * createParam relies on; Region() is the value until the city filter first emits.
     */
    val primarySelection = filterViewModel.cityFilter.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        Region()
    )
    val secondarySelection = filterViewModel.districtFilter.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        Region()
    )
    val primaryFilters = filterViewModel.selectedCategories.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )
    val secondaryFilters = filterViewModel.selectedServices.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )
    val tertiaryFilters = filterViewModel.selectedTypesOfService.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * An empty string means no search term: the suggestion filter then keeps every title, and
     * createParam passes it through as searchText.
     */
    private val selectedItemFlow = MutableStateFlow("")
    val selectedItem =
        selectedItemFlow.stateIn(viewModelScope, SharingStarted.Eagerly, selectedItemFlow.value)
    private val currentLanguageFlow = MutableStateFlow(PreferredLanguage.Turkish)
    /**
     * Re-runs whenever the services, the search text or the language changes. The services'
     * success value (or an empty list) is translated for the language, then filtered
     * case-insensitively. For example, search "ele" keeps "Electrician" and drops "Plumber". The
     * initial value applies the same mapping to whatever the flows hold at construction, without
     * the text filter.
     */
    val filteredSuggestionList = combine(
        _servicesState,
        selectedItemFlow,
        currentLanguageFlow
    ) { services, search, languageCode ->
        services.successValueOrNull().orEmpty()
            .let { preferredLanguageToTranslatableTitleListMapper.mapToList(languageCode to it) }
            .let { if (search.isNotEmpty()) it.filter { term -> term.contains(search, true) } else it }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        preferredLanguageToTranslatableTitleListMapper.mapToList(
            currentLanguageFlow.value to (_servicesState.value.successValueOrNull()
                ?: emptyList())
        )
    )
    /**
     * Concatenates categories, then services, then types of service in that order; duplicates
     * across the three lists are kept.
     */
    val filterItems = combine(
        primaryFilters,
        secondaryFilters,
        tertiaryFilters
    ) { cat, serv, serv1 ->
        cat + serv + serv1
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Reports false until the feature flow emits its first value.
     */
    val ordersEnabled = ordersFeature.featureAvailable()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Reload the paged list whenever a filter or the search text changes.
        viewModelScope.launch {
            // All six are StateFlows, so combine fires once at start, causing one initial
            // invalidate. After that it fires on each distinct new value; setting the same search
            // text again does not reload.
            val flows = arrayOf(
                primarySelection, secondarySelection, primaryFilters,
                secondaryFilters, tertiaryFilters, selectedItemFlow,
            )
            // invalidate is the side effect that matters here; the emitted Unit only gives collect
            // something to consume.
            combineTransform(*flows) {
                invalidate()
                emit(Unit)
            }.collect()
        }

        launchSafely(dispatcher) {
            // Replaces the Loading start value with Initial before the fetch suspends.
            _servicesState.value = ViewState.Initial
            _servicesState.value = when (val result = serviceListUseCase.fetchItems()) {
                is DataResult.Failed -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
                // Neither result carries a list, so both become Idle and the suggestions fall back
                // to an empty list.
                DataResult.Empty, DataResult.Loading -> ViewState.Idle
                is DataResult.Loaded -> ViewState.Content(
                    result.value.mapWith(serviceListEntityMapper).map { it.translatableTitle }
                )
            }
            mapToViewStateEmpty(serviceListEntityMapper) {
                serviceListUseCase.fetchItems()
            }
        }
    }

    /**
     * Each loaded entity is converted for the UI by the injected mapper alone.
     */
    override fun mapItem(item: OrderWithCustomerEntity): OrderWithCustomerUi {
        return mapper.map(item)
    }

    /**
     * Reads the flows' current values at call time. City and district are sent as ids, while the
     * three filter lists are sent as their titles.
     */
    override fun createParam(): SearchEntity {
        return SearchEntity(
            searchText = selectedItem.value,
            city = primarySelection.value.id,
            district = secondarySelection.value.id,
            serviceIndustry = primaryFilters.value.map { it.title },
            service = secondaryFilters.value.map { it.title },
            typeOfServices = tertiaryFilters.value.map { it.title }
        )
    }

    /**
     * Sends the opposite of the current state: passing isFavorite = true for a user asks the use
     * case to store false.
     */
    fun addFavoriteUser(userId: String, isFavorite: Boolean) = launchSafely(dispatcher) {
        markFavoriteUserUseCase.markUser(MarkFavoriteUserEntity(userId, !isFavorite))
    }

    fun setPreferredLanguage(preferredLanguage: PreferredLanguage) = launchSafely(dispatcher) {
        currentLanguageFlow.emit(preferredLanguage)
    }

    /**
     * Choosing a suggestion closes the dropdown. The new text also reaches the combine in init,
     * which reloads the paged list.
     */
    fun setSelectedItem(item: String) = launchSafely(dispatcher) {
        selectedItemFlow.value = item
        _dropdownExpanded.value = false
    }

    // Names the customers-by-filter screen reads.
    val orderPagingData get() = pagingData
    val isUserVerified get() = ordersEnabled
    val services get() = secondaryFilters
    val searchSuggestionList get() = filteredSuggestionList
    val searchText get() = selectedItem
    val searchTextState get() = selectedItemFlow
    val dropdownExpandedState get() = _dropdownExpanded
    val searchResultsCount get() = countByText
    val selectedFilters get() = filterItems
    val categories get() = primaryFilters
    val typeOfServices get() = tertiaryFilters
    val onCategoriesChanges get() = filterViewModel

    fun changeFavoriteState(userId: String, isFavorite: Boolean) = addFavoriteUser(userId, isFavorite)

    fun onLanguageChanges(preferredLanguage: PreferredLanguage) = setPreferredLanguage(preferredLanguage)

    fun selectSuggestionItem(item: String) = setSelectedItem(item)

    /**
     * All launches in this class run on the base class's ioContext.
     */
    private val dispatcher get() = ioContext

    private fun launchSafely(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        launch(context, block = block)

    /**
     * Packs the language and the list into the single pair argument that map takes.
     */
    private fun TranslationNamesMapper.mapToList(item: Pair<PreferredLanguage, List<ProfileDetails>?>) = map(item)
}
