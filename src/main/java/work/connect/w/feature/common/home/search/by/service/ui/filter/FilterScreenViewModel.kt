/*
 * Holds the filter screen's choices (city, district, categories, services, types of service) and
 * which page is showing, exposing each as a read-only StateFlow. Setters and remove or clear
 * methods always assign a whole new value, so every change reaches collectors. Derived flows
 * (names, enabled flags, translated subtitles, clear-button state) are recomputed eagerly in
 * viewModelScope from those sources. The navigation methods swap the screen state and copy the
 * current choices into it, so a page starts from what the filter already holds. The subtitles also
 * follow preferredLanguage, so a language change re-renders all three.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.locale.mapper.TranslationNamesMapper
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

class FilterScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val preferredLanguageToTranslatableTitleListMapper: TranslationNamesMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Which page is showing; the states that carry data hold the choices read when the page was
     * opened, not a live flow, so later filter changes do not alter an already open page's
     * starting selection.
     */
    sealed class ScreenState {
        object MainFilterState : ScreenState()
        object CityState : ScreenState()
        /**
         * Filled from the chosen city's id through statusCode, so the district page is given a
         * code rather than a display name.
         */
        class DistrictState(val cityStatusCode: String) : ScreenState()
        class CategoryState(val initialSelectedItems: List<Region>) : ScreenState()
        class ServiceState2(
            val initialSelectedItems: List<Region>,
            val categories: List<Region>
        ) : ScreenState()

        class TypeOfServiceState(
            val initialSelectedItems: List<Region>,
            val services: List<Region>
        ) : ScreenState()
    }

    /**
     * The screen opens on the main filter page until a navigation method replaces this.
     */
    private val mutableScreenState = MutableStateFlow<ScreenState>(ScreenState.MainFilterState)
    val screenState: StateFlow<ScreenState> = mutableScreenState.asStateFlow()

    /**
     * A default Region() stands for "no city"; setCityFN and clearDistrict put it back rather than
     * storing null.
     */
    private val mutableCityFilter = MutableStateFlow(Region())
    val cityFilter: StateFlow<Region> = mutableCityFilter.asStateFlow()

    private val mutableDistrictFilter = MutableStateFlow(Region())
    val districtFilter: StateFlow<Region> = mutableDistrictFilter.asStateFlow()

    private val mutableSelectedCategories = MutableStateFlow<List<Region>>(emptyList())
    val selectedCategories = mutableSelectedCategories.asStateFlow()

    private val mutableSelectedServices = MutableStateFlow<List<Region>>(emptyList())
    val selectedServices = mutableSelectedServices.asStateFlow()

    /**
     * Public and mutable, so callers can also write it directly besides calling
     * setPreferredLanguage; English until then.
     */
    val preferredLanguage: MutableStateFlow<PreferredLanguage> =
        MutableStateFlow(PreferredLanguage.English)

    private val mutableSelectedTypesOfService = MutableStateFlow<List<Region>>(emptyList())
    val selectedTypesOfService = mutableSelectedTypesOfService.asStateFlow()

    /**
     * Eagerly keeps the mapping running for the view model's whole life, so value is current even
     * with no collector; false is only the value before the first mapping.
     */
    val hasCategories = mutableSelectedCategories.map { list ->
        list.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    val isCityEnabled = mutableCityFilter.map { region ->
        region.isEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val hasServices = mutableSelectedServices.map { list ->
        list.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val cityName = mutableCityFilter.map { region ->
        region.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")


    val districtName = mutableDistrictFilter.map { region ->
        region.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Re-runs when either the category list or the language changes, turns each category's
     * translatableTitle into text for that language, and joins the results with ", ", e.g. two
     * categories rendered as A and B give "A, B".
     */
    val categorySubtitle =
        mutableSelectedCategories.combine(preferredLanguage) { categories, language ->
            preferredLanguageToTranslatableTitleListMapper.selectTranslations(language to categories.map { region -> region.translatableTitle })
                .joinToString()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val serviceSubtitle =
        mutableSelectedServices.combine(preferredLanguage) { services, language ->
            preferredLanguageToTranslatableTitleListMapper.selectTranslations(language to services.map { region -> region.translatableTitle })
                .joinToString()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val typeOfServiceSubtitle =
        mutableSelectedTypesOfService.combine(preferredLanguage) { types, language ->
            preferredLanguageToTranslatableTitleListMapper.selectTranslations(language to types.map { region -> region.translatableTitle })
                .joinToString()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * True when any one of the five filters is set; district and city count as set by a non-empty
     * title, the lists by having any item. Example: with only one service chosen it is true, and
     * after clearServices (which also empties types) it turns false.
     */
    val clearButtonEnabled = combine(
        mutableDistrictFilter,
        mutableCityFilter,
        mutableSelectedCategories,
        mutableSelectedServices,
        mutableSelectedTypesOfService
    ) { region1, region2, categories, services, types ->
        region1.name.isNotEmpty() || region2.name.isNotEmpty() || categories.isNotEmpty() || services.isNotEmpty() || types.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun openMainFilter() = launch {
        mutableScreenState.value = ScreenState.MainFilterState
    }

    /**
     * Copies the list and removes the first equal element; if nothing matches, the new list equals
     * the old, so the StateFlow does not emit. Editing the old list in place would not emit
     * either, hence the copy. Removing a category leaves services untouched.
     */
    fun removeCategory(region: Region) {
        mutableSelectedCategories.value = mutableSelectedCategories.value.toMutableList().apply {
            remove(region)
        }
    }

    fun removeService(region: Region) {
        mutableSelectedServices.value = mutableSelectedServices.value.toMutableList().apply {
            remove(region)
        }
    }

    fun removeTypeOfService(region: Region) {
        mutableSelectedTypesOfService.value =
            mutableSelectedTypesOfService.value.toMutableList().apply {
                remove(region)
            }
    }

    /**
     * Hands the category page the categories chosen right now as its starting selection.
     */
    fun categoryScreen() = launch {
        mutableScreenState.value = ScreenState.CategoryState(mutableSelectedCategories.value)
    }

    fun cityScreen() = launch {
        mutableScreenState.value = ScreenState.CityState
    }

    /**
     * With no city chosen, the code comes from the default Region() stored in the city filter.
     */
    fun districtScreen() = launch {
        val cityStatusCode = mutableCityFilter.value.statusCode
        mutableScreenState.value = ScreenState.DistrictState(cityStatusCode)
    }

    fun clearDistrict() {
        mutableDistrictFilter.value = Region()
    }

    /**
     * A new city (or none) invalidates the district chosen for the previous one.
     */
    fun setCityFN(city: Region?) {
        // Null clears the city. The city is written before the district is cleared, so collectors
        // can briefly see the new city with the old district.
        mutableCityFilter.value = city ?: Region()
        clearDistrict()
    }

    /**
     * Null clears the district, the same as clearDistrict.
     */
    fun setDistrictFilter(district: Region?) {
        mutableDistrictFilter.value = district ?: Region()
    }

    fun setSelectedCategories(categories: List<Region>) {
        mutableSelectedCategories.value = categories
    }

    /**
     * Only replaces services; unlike clearServices it keeps the chosen types of service.
     */
    fun setSelectedServiceIds(services: List<Region>) {
        mutableSelectedServices.value = services
    }

    fun setSelectedTypesOfService(types: List<Region>) {
        mutableSelectedTypesOfService.value = types
    }

    fun serviceScreen() = launch {
        val selectedServices = mutableSelectedServices.value
        val selectedCategories = mutableSelectedCategories.value
        // The service page gets the chosen categories as well as its own starting selection.
        mutableScreenState.value = ScreenState.ServiceState2(
            initialSelectedItems = selectedServices,
            categories = selectedCategories
        )
    }

    fun typeOfServiceScreen() = launch {
        val selectedTypesOfService = mutableSelectedTypesOfService.value
        val selectedServices = mutableSelectedServices.value
        // The chosen services travel with the types, mirroring how serviceScreen passes
        // categories.
        mutableScreenState.value = ScreenState.TypeOfServiceState(
            initialSelectedItems = selectedTypesOfService,
            services = selectedServices
        )
    }

    fun clearServices() {
        // An empty SnapshotStateList is still a List, so it fits the flow's type; a new instance
        // each call, and types of service are emptied along with services.
        mutableSelectedServices.value = SnapshotStateList()
        clearTypesOfService()
    }

    fun clearTypesOfService() {
        mutableSelectedTypesOfService.value = SnapshotStateList()
    }

    /**
     * Emitting into a MutableStateFlow never suspends; every subtitle flow then recomputes in the
     * new language.
     */
    fun setPreferredLanguage(language: PreferredLanguage) = launch {
        preferredLanguage.emit(language)
    }
}

// A city or district Region is "set" once picked from its list (the list marks the picked item
// selected); its title is the name shown and its id is the code the district list is asked for.
private val Region.isEnabled: Boolean get() = isSelected
private val Region.name: String get() = title
private val Region.statusCode: String get() = id

/**
 * Packs the language and titles into the pair the mapper's map expects; the list type allows null.
 */
private fun TranslationNamesMapper.selectTranslations(
    languageAndTitles: Pair<PreferredLanguage, List<TranslatableTitle>?>
): List<String> = map(languageAndTitles)

// The pages' current selections (and the district page's city code) under the names the filter
// screen reads.
internal val FilterScreenViewModel.ScreenState.CategoryState.selected: List<Region> get() = initialSelectedItems
internal val FilterScreenViewModel.ScreenState.ServiceState2.selected: List<Region> get() = initialSelectedItems
internal val FilterScreenViewModel.ScreenState.TypeOfServiceState.selected: List<Region> get() = initialSelectedItems
/**
 * Despite its name this yields the city's status code, the id captured when the district page was
 * opened.
 */
internal val FilterScreenViewModel.ScreenState.DistrictState.name: String get() = cityStatusCode
