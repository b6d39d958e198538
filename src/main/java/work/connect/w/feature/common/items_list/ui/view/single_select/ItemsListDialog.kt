/*
 * Shows a full-screen dialog for picking one item from a searchable list backed by a view model.
 * ItemsListDialog builds the view model inside the dialog, and ContentItemsSelectedScaffold
 * collects its view state and search text, sending typed text back to searchQuery. The list body
 * appears through AnimatedViewStateEmptyContent, which draws nothing for the empty state.
 * ItemsListContent renders the view model's items. Tapping a row first calls select on the view
 * model and then passes the item to the caller.
 */
package work.connect.w.feature.common.items_list.ui.view.single_select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.items_list.ui.list.ListItem as ListItemRow
import app.theme.ColorPalette.paletteColor11
import app.translation.TitledItem
import app.provider.CitiesListParams
import app.selection.SelectableItem as Region
import work.connect.w.R

/**
 * The view model is passed as a factory, so it is only invoked inside the dialog content. Choosing
 * an item calls onSelect but does not dismiss the dialog, so the caller must stop showing it,
 * either on selection or when onDismiss fires.
 */
@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem> ItemsListDialog(
    viewModel: () -> BaseItemsListScreenViewModel<ListItem, P, E>,
    title: String,
    onSelect: (ListItem) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The view model is created once and kept across recompositions
        val viewModel = remember { viewModel() }
        // The arguments are positional, so onDismiss becomes the back-button handler and onSelect
        // becomes the row-tap handler.
        ContentItemsSelectedScaffold(
            title,
            onDismiss,
            onSelect,
            viewModel,
        )
    }
}

@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem> ContentItemsSelectedScaffold(
    title: String,
    onBackClick: () -> Unit,
    onDoneClick: (ListItem) -> Unit,
    viewModel: BaseItemsListScreenViewModel<ListItem, P, E>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        val viewState by viewModel.viewState.collectAsState()
        // The field shows the value from searchText but writes edits into searchQuery. The text on
        // screen is therefore whatever the view model emits on searchText, not what was typed
        // directly.
        TopBarItemsSelected(
            title,
            viewModel.searchText.collectAsState().value,
            { viewModel.searchQuery.value = it },
            onBackClick = onBackClick,
        )
        // The list appears only in the content state. The empty state renders nothing below the
        // top bar.
        AnimatedViewStateEmptyContent(
            viewState,
            Modifier.fillMaxSize(),
            emptyContent = {}
        ) {
            ItemsListContent(
                viewModel,
                onDoneClick,
            )
        }
    }
}


/**
 * The Box overlays the back button and the title. Because the title fills the full width and is
 * centred, it is centred on the whole bar rather than on the space beside the button. It is
 * limited to one line and ends in an ellipsis.
 */
@Composable
private fun ItemsListDialogToolbar(
    title: String,
    onBackClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick
        )
        Text(
            text = title,
            style = MaterialTheme.typography.h4,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun TopBarItemsSelected(
    title: String,
    searchText: String,
    updateSearchText: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    // The bar uses the same palette colour as the row dividers. Toolbar, search field and divider
    // are spaced by the theme's medium spacing.
    Column(
        modifier = Modifier
            .background(paletteColor11),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        ItemsListDialogToolbar(title, onBackClick)
        // The search icon is passed positionally as the second argument. Every keystroke is
        // forwarded to updateSearchText unchanged.
        SearchTextField(
            modifier = Modifier
                .padding(MaterialTheme.spacing.small),
            { Icon(Icons.Filled.Search, contentDescription = null) },
            placeholder = stringResource(id = R.string.search),
            value = searchText,
            onTextChanged = {
                updateSearchText(it)
            })
        ToolbarDivider()
    }
}

@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem> ItemsListContent(
    viewModel: BaseItemsListScreenViewModel<ListItem, P, E>,
    onDoneClick: (ListItem) -> Unit,
) {
    val items by viewModel.items().collectAsState()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(items) { index, item ->
            ListItemRow(item) {
                // The view model records the selection before the caller is notified. Swapping
                // these calls would let the caller react before select has run.
                viewModel.select(it)
                onDoneClick(it)
            }
            // Dividers go only between rows. For three items, they follow index 0 and 1 but not
            // the last row.
            if (index < items.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.large),
                    color = paletteColor11,
                    thickness = 0.5.dp
                )
            }
        }
    }
}
