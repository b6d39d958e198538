/*
 * Shows a searchable, filterable, paged list of customer orders for a specialist.
 * CustomersByFilterScreen gets both view models from Koin and hands the order view model to
 * Content. Content fills the slot of CustomerByFilterContent with the orders list.
 * CustomerByFilterContent builds the scaffold, the modal filter sheet, the header, the suggestion
 * dropdown and that slot. Each composable reads the view model's StateFlows through collectAsState
 * and sends user actions back by calling view model methods or writing its mutable state holders,
 * so the view model is the single shared state for every block on the screen.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import app.result.ViewState
import app.selection.TranslatableTitle as ProfileDetails
import order.customer.OrderWithCustomer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreen
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.common.locale.ui.text as TranslatableText
import work.connect.w.feature.common.locale.ui.currentLanguage
import work.connect.w.feature.common.search.suggestions.ui.view.SearchSuggestionsScreen
import work.connect.w.feature.common.search.suggestions.ui.view.widget.SuggestionSearchTextField
import work.connect.w.feature.role.specialist.home.common.orders.ui.OrdersList
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.viewmodel.OrderByFilterViewModel
import work.connect.w.core.base.view.theme.spacing
import app.theme.ColorPalette

/**
 * Passes the orders list as the content slot, so the paging flow is collected inside that slot's
 * composition. Clicks on an order reach goToOrderDetails only while the user is verified.
 */
@Composable
fun Content(
    viewModel: OrderByFilterViewModel,
    onBackClick: () -> Unit,
    goToCreateServiceScreen: () -> Unit,
    goToUserQuestionnaire: (userId: String) -> Unit,
    goToOrderDetails: (id: String, name: String, specialistId: String) -> Unit
) {
    CustomerByFilterContent(onBackClick = onBackClick, viewModel, goToCreateServiceScreen) {
        // collectAsLazyPagingItems remembers its collector across recompositions, so the same
        // paged items survive header or filter updates instead of being reloaded each time.
        val list = viewModel.orderPagingData.collectAsLazyPagingItems()

        OrdersList(
            items = list,
            onOrderItemClicked = if (viewModel.isUserVerified.collectAsState().value) {
                goToOrderDetails
            } else {
                null
            },
            onUserImageClicked = goToUserQuestionnaire,
            changeFavoriteState = { userId, value ->
                viewModel.changeFavoriteState(userId, value)
            },
        )
    }
}

/**
 * Stacks a Material Scaffold, a modal bottom sheet holding FilterScreen, and a column with the
 * header, the suggestion dropdown and the caller's content. The sheet state and coroutine scope
 * created here are shared by the sheet's close action and the header's filter toggle.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomerByFilterContent(
    onBackClick: () -> Unit,
    viewModel: OrderByFilterViewModel,
    goToCreateServiceScreen: () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(
        modifier = Modifier.background(ColorPalette.paletteColor11)
    ) {
        // The sheet starts hidden. Because the state is remembered, its open or closed position
        // survives recomposition.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // hide and show are suspend functions, so they need a scope tied to this composition. Any
        // running animation is cancelled when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        ModalBottomSheetLayout(
            sheetContent = {
                FilterScreen {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = MaterialTheme.shapes.medium
        ) {
            val language = MaterialTheme.currentLanguage
            // Keyed on language, the effect runs once on entry and again only when the language
            // changes, not on every recomposition. A change cancels the previous run before the
            // next one starts.
            LaunchedEffect(language) {
                viewModel.onLanguageChanges(language)
            }
            ColoredStatusBar(color = MaterialTheme.colors.secondaryVariant) { statusBarPadding ->
                Column(modifier = Modifier.padding(statusBarPadding)) {
                    // Each StateFlow is collected here and passed down as plain values, so only
                    // this column recomposes when search text, suggestions or dropdown state
                    // change.
                    val selectedItem = viewModel.selectedItemState.collectAsState()
                    val searchSuggestionList = viewModel.searchSuggestionList.collectAsState()
                    val dropdownExpanded = viewModel.dropdownExpanded.collectAsState()
                    val searchText = viewModel.searchText.collectAsState()
                    // One focus manager serves both the header's clearFocus and the suggestion
                    // list, so either one can drop focus from the search field.
                    val focusManager = LocalFocusManager.current
                    Header(
                        viewModel,
                        searchText.value,
                        dropdownExpanded.value,
                        clearFocus = {
                            focusManager.clearFocus()
                        },
                        toggleFilter = {
                            // Opens the filter sheet when hidden, closes it when shown
                            coroutineScope.launch {
                                // isVisible is checked when the coroutine runs, not when the icon
                                // is tapped, so quick repeated taps alternate against the sheet's
                                // current state.
                                if (sheetState.isVisible) {
                                    sheetState.hide()
                                } else {
                                    sheetState.show()
                                }
                            }
                        },
                        goToCreateServiceScreen = goToCreateServiceScreen,
                        onBackClick = onBackClick
                    )
                    // Placed between the header and the content, the dropdown pushes the orders
                    // list down in the column while it is visible.
                    SearchSuggestionsScreen(
                        dropdownExpanded = dropdownExpanded.value,
                        searchSuggestionList = searchSuggestionList.value,
                        selectedItem = selectedItem.value,
                        onSearchTextFieldClicked = {
                            focusManager.clearFocus()
                        },
                        changeSelectedItem = { item ->
                            viewModel.selectSuggestionItem(item)
                        }
                    )
                    content()
                }
            }
        }
    }
}

/**
 * Entry point used by navigation. The filter view model is fetched first because it is passed to
 * the order view model's Koin definition through parametersOf.
 */
@Composable
fun CustomersByFilterScreen(
    onBackClick: () -> Unit,
    goToCreateServiceScreen: () -> Unit,
    goToOrderDetails: (id: String, name: String, specialistId: String) -> Unit,
    goToUserQuestionnaire: (userId: String) -> Unit
) {
    val filter = koinViewModel<FilterScreenViewModel>()
    val model = koinViewModel<OrderByFilterViewModel>(
        parameters = {
            parametersOf(filter)
        }
    )
    Content(
        model,
        onBackClick,
        goToCreateServiceScreen,
        goToUserQuestionnaire,
        goToOrderDetails
    )
}

/**
 * Shows up to three parts: a summary line for the current search text, a row of removable chips
 * for the selected filters, and a total count that is always shown. As a ColumnScope extension, it
 * can use AnimatedVisibility's column variant and must be called inside a Column.
 */
@Composable
fun ColumnScope.FilterBlock(
    modifier: Modifier,
    viewModel: OrderByFilterViewModel
) {
    val searchResultsCount = viewModel.searchResultsCount.collectAsState()
    val selectedFilters = viewModel.selectedFilters.collectAsState()
    val searchText = viewModel.searchText.collectAsState()
    val itemsInTotal = viewModel.itemsInTotal.collectAsState()
    // The summary appears only for non-empty search text. It formats R.string.searchText with the
    // text and the result count, for example "plumber" with 12.
    AnimatedVisibility(visible = searchText.value.isNotEmpty()) {
        Text(
            text = stringResource(
                R.string.searchText,
                searchText.value,
                searchResultsCount.value
            ),
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
    }
    // A chip is removed from the first list that contains it: categories, then services, then
    // typeOfServices. An item found in several lists is removed from the category list only, and
    // an item found in none is ignored. The lists are read at click time through value, not from
    // collected state.
    AnimatedVisibility(visible = selectedFilters.value.isNotEmpty()) {
        ServicesFilterRow(
            modifier = modifier,
            services = selectedFilters.value
        ) { item ->
            if (item in viewModel.categories.value) {
                viewModel.onCategoriesChanges.removeCategory(item)
            } else if (item in viewModel.services.value) {
                viewModel.onCategoriesChanges.removeService(item)
            } else if (item in viewModel.typeOfServices.value) {
                viewModel.onCategoriesChanges.removeTypeOfService(item)
            }
        }
    }
    // The total is always visible, and itemsInTotal is formatted into R.string.all_orders even
    // when no search or filter is active.
    Text(
        text = stringResource(R.string.all_orders, itemsInTotal.value),
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        textDecoration = TextDecoration.None,
        style = MaterialTheme.typography.h6
    )
}

/**
 * A single filter chip showing the translated title of the item, followed by a close button that
 * passes that same item back to removeService.
 */
@Composable
fun FilterItem(
    modifier: Modifier,
    service: Region,
    removeService: (Region) -> Unit
) {
    Card(modifier) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.primary)
        ) {
            // TranslatableText resolves translatableTitle, so a chip's label follows the app
            // language rather than a fixed string.
            Text(
                text = TranslatableText(service.translatableTitle),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = dimensionResource(R.dimen.filter_item_text_start_padding))
            )
            IconButton(
                onClick = { removeService(service) },
                modifier = Modifier.size(dimensionResource(R.dimen.cross_icon_size))
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The top block on a secondaryVariant background, stacking the toolbar, the search field, the
 * filter summary and a divider. The isFocused argument carries the dropdown-expanded flag from the
 * caller.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Header(
    viewModel: OrderByFilterViewModel,
    searchText: String,
    isFocused: Boolean,
    clearFocus: () -> Unit,
    toggleFilter: () -> Unit,
    goToCreateServiceScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.secondaryVariant)
    ) {
        // The controller can be null when no software keyboard is available, so every use of it
        // below is null-safe.
        val keyboardController = LocalSoftwareKeyboardController.current
        Toolbar(
            goToCreateServiceScreen = goToCreateServiceScreen,
            onBackClick = onBackClick
        )
        // The toggle is wrapped so the soft keyboard is dismissed each time the filter sheet is
        // opened or closed.
        SearchFieldBlock(
            viewModel = viewModel,
            keyboardController = keyboardController,
            searchText = searchText,
            isFocused = isFocused,
            clearFocus = clearFocus,
            toggleFilter = {
                keyboardController?.hide()
                toggleFilter()
            }
        )
        FilterBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.medium,
                    vertical = MaterialTheme.spacing.small
                ),
            viewModel
        )
        ToolbarDivider()
    }
}

/**
 * Connects the shared search text field to the view model. Typing writes searchTextState, the
 * field's clear action resets it to an empty string, and focus changes write
 * dropdownExpandedState, which comes back as the dropdownExpanded flow that shows or hides the
 * suggestions.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchFieldBlock(
    viewModel: OrderByFilterViewModel,
    keyboardController: SoftwareKeyboardController?,
    searchText: String,
    isFocused: Boolean,
    clearFocus: () -> Unit,
    toggleFilter: () -> Unit
) {
    SuggestionSearchTextField(
        clearFocus = clearFocus,
        isFocused = isFocused,
        keyboardController = keyboardController,
        searchText = searchText,
        enter = {
            viewModel.searchTextState.value = ""
        },
        isDropdownVisible = { isDropdownVisible ->
            viewModel.dropdownExpandedState.value = isDropdownVisible
        },
        updateSearchText = { text ->
            viewModel.searchTextState.value = text
        },
        rightIcon = { modifier ->
            IconButton(
                onClick = { toggleFilter() },
                modifier = modifier.size(MaterialTheme.spacing.medium)
            ) {
                Icon(Icons.Default.Search, contentDescription = null)
            }
        }
    )
}

/**
 * A full-width box with the back button pinned to the start, the centered title and an add button
 * pinned to the end that opens service creation.
 */
@Composable
fun Toolbar(
    goToCreateServiceScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick
        )
        Text(
            text = stringResource(R.string.list_of_orders),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.W800,
            style = MaterialTheme.typography.h4
        )
        IconButton(
            onClick = goToCreateServiceScreen,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.medium)
                .size(MaterialTheme.spacing.medium)
                .align(Alignment.CenterEnd)
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * A horizontal row of filter chips spaced by the medium spacing value.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ServicesFilterRow(
    modifier: Modifier,
    services: List<Region>,
    removeService: (Region) -> Unit
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        // Keying by id lets Compose track a chip across removals, so animateItem can animate the
        // others sliding into place. Ids must be unique within the list, because LazyRow rejects
        // duplicate keys.
        items(
            services,
            key = {
                it.id
            }
        ) { service ->
            FilterItem(
                modifier = Modifier.animateItem(),
                service = service,
                removeService
            )
        }
    }
}

// The shared list, suggestion and search-field composables under the argument names this screen passes.

@Composable
private fun OrdersList(
    items: LazyPagingItems<OrderWithCustomer>,
    onOrderItemClicked: ((String, String, String) -> Unit)?,
    onUserImageClicked: (String) -> Unit,
    changeFavoriteState: (String, Boolean) -> Unit,
) = OrdersList(
    specialistsList = items,
    onHeaderClick = onOrderItemClicked,
    goToUserQuestionnaire = onUserImageClicked,
    addFavoriteUser = changeFavoriteState,
)

/**
 * Adapts the shared suggestions screen to this file's argument names. The call inside uses
 * different named arguments, so it resolves to the imported overload and not to this function
 * itself.
 */
@Composable
private fun SearchSuggestionsScreen(
    dropdownExpanded: Boolean,
    searchSuggestionList: List<String>,
    selectedItem: ViewState<List<ProfileDetails>>,
    onSearchTextFieldClicked: () -> Unit,
    changeSelectedItem: (String) -> Unit,
) = SearchSuggestionsScreen(
    visible = dropdownExpanded,
    suggestionList = searchSuggestionList,
    viewState = selectedItem,
    clearFocus = onSearchTextFieldClicked,
    setSelectedSuggestion = changeSelectedItem,
)

/**
 * Renames arguments for the shared text field: isFocused becomes showEndIcon, the keyboard
 * controller goes in as focusManager, enter becomes clearTextField, isDropdownVisible becomes
 * setFieldFocus, and rightIcon becomes content. The distinct names choose the imported overload.
 */
@Composable
private fun SuggestionSearchTextField(
    clearFocus: () -> Unit,
    isFocused: Boolean,
    keyboardController: SoftwareKeyboardController?,
    searchText: String,
    enter: () -> Unit,
    isDropdownVisible: (Boolean) -> Unit,
    updateSearchText: (String) -> Unit,
    rightIcon: @Composable (Modifier) -> Unit,
) = SuggestionSearchTextField(
    clearFocus = clearFocus,
    showEndIcon = isFocused,
    focusManager = keyboardController,
    searchText = searchText,
    clearTextField = enter,
    setFieldFocus = isDropdownVisible,
    updateSearchText = updateSearchText,
    content = rightIcon,
)
