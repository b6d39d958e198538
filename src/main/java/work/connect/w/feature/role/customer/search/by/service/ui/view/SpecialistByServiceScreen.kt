/*
 * Builds the customer screen that lists specialists for the chosen services, with search, a filter
 * sheet and starting a chat. SpecialistByServiceScreen resolves a FilterScreenViewModel, hands it
 * to the SpecialistByServiceViewModel, and then composes Content for the UI and HandleViewEffect
 * for one-off events side by side. Content puts the paged specialist list inside
 * SpecialistByFilterContent. That composable stacks Header, search suggestions and the list under
 * a modal bottom sheet that holds FilterScreen. Header reads and writes the view model's search
 * text and filter flag directly. Each effect it handles, such as ShowOrderDialog or ChatCreated,
 * ends with a call to clearEffect.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.theme.ColorPalette.paletteColor11 as ListBackground
import app.selection.SelectableItem as ServiceItem
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.chat.ui.view.select_order.SelectOrderForChatDialog
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreen
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.common.locale.ui.text
import work.connect.w.feature.common.search.suggestions.ui.view.SearchSuggestionsScreen
import work.connect.w.feature.common.search.suggestions.ui.view.widget.suggestionSearchTextField
import work.connect.w.feature.role.customer.search.by.service.ui.view.viewmodel.SpecialistByServiceViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Feeds the paged specialist list into SpecialistByFilterContent as its body, so the list sits
 * below the header and the suggestions. Each row's favorite toggle passes the specialist's current
 * isFavorite to addFavoriteUser, and a tap on a row opens the questionnaire by specialist id.
 */
@Composable
fun Content(
    viewModel: SpecialistByServiceViewModel,
    openSpecialistQuestionnaire: (String) -> Unit,
    onChatOpened: (() -> Unit)?,
    onBackClick: () -> Unit
) {
    // remember keyed on onBackClick keeps one lambda instance until the callback itself changes,
    // so the child receives a stable reference across recompositions.
    val onBackClickState = remember(onBackClick) { { onBackClick() } }

    // items is collected inside the content lambda, and its Boolean value decides what each row
    // gets for onFavoriteClick: true gives a callback that starts a chat with the clicked
    // specialist's id, and false gives null.
    SpecialistByFilterContent(
        onBackClick = onBackClickState,
        viewModel = viewModel,
        content = {
            val items = viewModel.items.collectAsState()

            PagingLazyColumn(
                state = viewModel.pagingData,
                modifier = Modifier
                    .fillMaxSize()
                    .background(ListBackground),
                contentPadding = PaddingValues(MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            ) { specialist ->
                SpecialistsItem(
                    specialist = specialist,
                    isFavorite = specialist.isFavorite,
                    addFavoriteUser = { viewModel.addFavoriteUser(specialist.id, specialist.isFavorite) },
                    openSpecialistQuestionnaire = { openSpecialistQuestionnaire(specialist.id) },
                    onFavoriteClick = if (items.value) { { viewModel.startChatFromSpecialistsList(it.id) } } else null
                )
            }
        }
    )
}

/**
 * Summary lines under the search field, declared on ColumnScope so that AnimatedVisibility uses
 * the column's vertical expand and shrink transitions.
 */
@Composable
fun ColumnScope.FilterBlock(modifier: Modifier, viewModel: SpecialistByServiceViewModel) {
    // itemsFound and cityName fill the two placeholders of searchText, and that line stays hidden
    // while cityName is empty.
    val itemsFound by viewModel.itemsFound.collectAsState()
    val cityName by viewModel.cityName.collectAsState()
    AnimatedVisibility(visible = cityName.isNotEmpty()) {
        Text(
            text = stringResource(
                id = R.string.searchText,
                cityName,
                itemsFound
            ),
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
    }
    val selectedServices by viewModel.selectedServices.collectAsState()
    // The chip row appears only when at least one service is selected, and tapping a chip's cross
    // calls removeTypeOfService with that item.
    AnimatedVisibility(visible = selectedServices.isNotEmpty()) {
        ServicesFilterRow(
            modifier = modifier,
            items = selectedServices,
            onItemClick = { viewModel.removeTypeOfService(it) }
        )
    }
    // Always shown and underlined; itemsInTotal is collected inline instead of through a delegate,
    // which reads the same state.
    Text(
        text = stringResource(R.string.allSpecialists, viewModel.itemsInTotal.collectAsState().value),
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.h6
    )
}


/**
 * One removable chip: the service's translated title on the primary color, plus a close button
 * that hands the same service back through removeService.
 */
@Composable
fun FilterItem(modifier: Modifier, service: ServiceItem, removeService: (ServiceItem) -> Unit) {
    Card(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.background(MaterialTheme.colors.primary)
        ) {
            Text(
                text = text(service.translatableTitle),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = dimensionResource(R.dimen.filter_item_text_start_padding)),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
            IconButton(
                onClick = { removeService(service) },
                modifier = Modifier.size(dimensionResource(R.dimen.cross_icon_size))
            ) {
                // With contentDescription set to null, accessibility services get no spoken label
                // for the cross.
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The bottom sheet starts hidden. Its state and the coroutine scope are remembered inside the
 * Scaffold content, and show and hide are launched on that scope because they suspend while they
 * animate. FilterScreen inside the sheet hides it on back, and the menu button in Header shows it.
 * The column order sets the layout: header, then suggestions, then the caller's content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpecialistByFilterContent(
    onBackClick: () -> Unit,
    viewModel: SpecialistByServiceViewModel,
    content: @Composable () -> Unit
) {
    Scaffold(
        content = {
            val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()

            ModalBottomSheetLayout(
                sheetContent = {
                    FilterScreen(onBackPressed = { scope.launch { sheetState.hide() } })
                },
                sheetState = sheetState,
                sheetShape = MaterialTheme.shapes.medium,
                content = {
                    val searchText by viewModel.searchText.collectAsState()
                    val filterEnabled by viewModel.filterEnabled.collectAsState()
                    val suggestions by viewModel.filteredSuggestionList.collectAsState()
                    val serviceList by viewModel.serviceList.collectAsState()
                    val focusManager = LocalFocusManager.current
                    Column(modifier = Modifier.fillMaxSize()) {
                        Header(
                            viewModel = viewModel,
                            searchText = searchText,
                            toggleFilterVisible = filterEnabled,
                            clearFocus = { focusManager.clearFocus() },
                            toggleFilter = { scope.launch { sheetState.show() } },
                            onBackClick = onBackClick
                        )
                        // The services matching the search text, right under the header, while the
                        // field has focus; a pick becomes the search text.
                        SearchSuggestionsScreen(
                            visible = filterEnabled,
                            suggestionList = suggestions,
                            viewState = serviceList,
                            clearFocus = { focusManager.clearFocus() },
                            setSelectedSuggestion = { viewModel.setSelectedItem(it) },
                        )
                        // content() comes last, so the list is placed below the suggestions while
                        // they are visible.
                        content()
                    }
                }
            )
        }
    )
}


/**
 * Renders the latest effect from the flow as UI; starting from Cleared means nothing happens
 * before the first emission. Because effect is a delegated property, Kotlin cannot smart-cast it,
 * so the branches cast it explicitly.
 */
@Composable
fun HandleViewEffect(
    goToChat: (String) -> Unit,
    viewModel: SpecialistByServiceViewModel,
    viewEffect: Flow<SpecialistByServiceViewModel.ViewEffect>,
    createNewOrder: () -> Unit,
    onBackClick: (() -> Unit)?
) {
    val effect by viewEffect.collectAsState(initial = SpecialistByServiceViewModel.ViewEffect.Cleared)
    when (effect) {
        is SpecialistByServiceViewModel.ViewEffect.Cleared -> Unit

        is SpecialistByServiceViewModel.ViewEffect.ShowOrderDialog -> {
            val specialistId = (effect as SpecialistByServiceViewModel.ViewEffect.ShowOrderDialog).specialistId
            // The dialog stays composed for as long as the effect remains ShowOrderDialog.
            // Confirming creates a chat for this specialistId with the chosen orderId and then
            // calls clearEffect, dismissing only clears, and createNewOrder goes straight to the
            // caller.
            SelectOrderForChatDialog(
                onDismissRequest = { viewModel.clearEffect() },
                confirm = { orderId ->
                    viewModel.createChat(specialistId, orderId)
                    viewModel.clearEffect()
                },
                createNewOrder = createNewOrder
            )
        }

        SpecialistByServiceViewModel.ViewEffect.NoChat -> {
            // The Toast is shown from the composition pass itself, and clearEffect follows in that
            // same pass.
            Toast.makeText(LocalContext.current, stringResource(R.string.chat_already_exist), Toast.LENGTH_SHORT).show()
            viewModel.clearEffect()
        }

        is SpecialistByServiceViewModel.ViewEffect.ChatCreated -> {
            val chatId = (effect as SpecialistByServiceViewModel.ViewEffect.ChatCreated).chatId
            // onBackClick here is the screen's onChatOpened. When it is given, it runs and chatId
            // goes unused; otherwise goToChat opens the new chat. Either way the effect is cleared
            // afterwards.
            if (onBackClick != null) {
                onBackClick()
            } else {
                goToChat(chatId)
            }
            viewModel.clearEffect()
        }

        SpecialistByServiceViewModel.ViewEffect.Failure -> {
            Toast.makeText(LocalContext.current, stringResource(R.string.error), Toast.LENGTH_SHORT).show()
            viewModel.clearEffect()
        }

        else -> Unit
    }
}

/**
 * Top block made of the toolbar, search field, filter summary and divider. The search field writes
 * into viewModel.searchText and viewModel.filterEnabled by assigning value, and the parent
 * collects both back as state and passes them in again.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Header(
    viewModel: SpecialistByServiceViewModel,
    searchText: String,
    toggleFilterVisible: Boolean,
    clearFocus: () -> Unit,
    toggleFilter: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colors.secondaryVariant)
    ) {
        // The same keyboard controller is used by the toolbar callback and passed to the search
        // field; it can be null, which is why it is called with a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        Toolbar(
            // The keyboard is hidden before the filter is toggled
            toggleFilter = remember(keyboardController, toggleFilter) {
                {
                    keyboardController?.hide()
                    toggleFilter()
                }
            },
            onBackClick = remember(onBackClick) { { onBackClick() } },
        )
        // toggleFilterVisible carries filterEnabled, so the field's visible flag and the
        // suggestions list share one value. onToggleFilter sets that value, and onClear resets the
        // text to empty.
        suggestionSearchTextField(
            onClearFocus = clearFocus,
            visible = toggleFilterVisible,
            keyboardController = keyboardController,
            text = searchText,
            onClear = { viewModel.searchText.value = "" },
            onToggleFilter = {
                viewModel.filterEnabled.value = it
            },
            onTextChange = { viewModel.searchText.value = it },
        )
        // One modifier with full width and medium horizontal and small vertical padding is shared
        // by every row of FilterBlock.
        FilterBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small),
            viewModel = viewModel
        )
        ToolbarDivider()
    }
}

/**
 * The FilterScreenViewModel is resolved first so that it can be passed as a Koin parameter when
 * the specialist view model is created. onChatOpened defaults to null, in which case a created
 * chat is opened through goToChat; when it is given, it is called instead.
 */
@Composable
fun SpecialistByServiceScreen(goToChat: (String) -> Unit,
                              openSpecialistQuestionnaire: (String) -> Unit,
                              onBackClick: () -> Unit,
                              createNewOrder: () -> Unit,
                              onChatOpened: (() -> Unit)? = null) {
    val viewModel: FilterScreenViewModel = koinViewModel()
    val specialistViewModel: SpecialistByServiceViewModel = koinViewModel(parameters = { parametersOf(viewModel) })

    Content(
        specialistViewModel,
        openSpecialistQuestionnaire,
        onChatOpened,
        onBackClick = onBackClick
    )
    HandleViewEffect(
        goToChat,
        specialistViewModel,
        specialistViewModel.viewEffect,
        createNewOrder = createNewOrder,
        onBackClick = onChatOpened
    )
}

/**
 * Back button at the top start, a bold centered title, and a menu icon at the end that triggers
 * toggleFilter. Both clicks are wrapped in remember, so their lambdas change only when their
 * callbacks do.
 */
@Composable
fun Toolbar(
    toggleFilter: () -> Unit,
    onBackClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.TopStart),
            onClick = remember(onBackClick) { { onBackClick() } }
        )
        Text(
            text = stringResource(id = R.string.list_of_orders),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h4
        )
        IconButton(
            onClick = remember(toggleFilter) { { toggleFilter() } },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Icon(Icons.Filled.Menu, contentDescription = null)
        }
    }
}

/**
 * Horizontally scrolling row of FilterItem chips with medium spacing. The outer modifier sizes the
 * row while each chip gets a plain Modifier, and onItemClick is passed through unchanged as every
 * chip's remove action.
 */
@Composable
private fun ServicesFilterRow(
    modifier: Modifier,
    items: List<ServiceItem>,
    onItemClick: (ServiceItem) -> Unit
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        // No key is given, so chips are identified by their position in the list.
        items(items) { item ->
            FilterItem(
                modifier = Modifier,
                service = item,
                removeService = onItemClick
            )
        }
    }
}
