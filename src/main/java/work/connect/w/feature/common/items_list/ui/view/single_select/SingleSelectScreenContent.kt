/*
 * Builds a single-choice list screen in Compose: a scaffold with a back-button toolbar, whose body
 * lays out the view model's items in a lazy column. The view model's viewState is handed to
 * AnimatedViewStateEmptyContent, which wraps the list, while a separate items flow supplies the
 * rows themselves. Tapping a row records the choice in the view model and then reports it to the
 * caller. The dialog variant builds its view model once and reuses the same scaffold, with the
 * back button acting as dismiss.
 */
package work.connect.w.feature.common.items_list.ui.view.single_select

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.selection.SelectableItem as Region

import app.translation.TitledItem

import app.provider.CitiesListParams


import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.items_list.ui.list.SingleListItem

@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem> SingleContentItemsSelectedScaffold(
    title: String,
    onBackClick: () -> Unit,
    onSelect: (ListItem) -> Unit,
    viewModel: BaseItemsListScreenViewModel<ListItem, P, E>,
) {
    Scaffold(
        topBar = {
            ToolBar(title, onBackClick)
        },
        backgroundColor = MaterialTheme.colors.secondaryVariant,
        content = {
            val itemsState = viewModel.viewState.collectAsState()

            AnimatedViewStateEmptyContent(
                itemsState.value,
                Modifier
                    .fillMaxSize(),
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.secondaryVariant),
                emptyContent = {},
            ) {
                SingleSelectItemsListContent(
                    viewModel,
                    onSelect = onSelect,
                )
            }
        },
    )
}

@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem> SingleItemsListDialog(
    viewModel: () -> BaseItemsListScreenViewModel<ListItem, P, E>,
    title: String,
    onSelect: (ListItem) -> Unit,
    onDismiss: () -> Unit,
) {

    // remember has no keys, so the factory runs only on first composition; a different factory
    // passed on recomposition is ignored, and the same view model is kept until the dialog leaves
    // the composition.
    val viewModelRemember = remember { viewModel() }

    SingleContentItemsSelectedScaffold(
        title = title,
        onBackClick = onDismiss,
        onSelect = onSelect,
        viewModel = viewModelRemember,
    )
}

@Composable
fun <ListItem : Region, P : CitiesListParams, E : TitledItem>
SingleSelectItemsListContent(
    viewModel: BaseItemsListScreenViewModel<ListItem, P, E>,
    onSelect: (ListItem) -> Unit,
) {
    // Rows come from the items flow, not from viewState, and each new emission replaces the whole
    // list handed to LazyColumn.
    val itemsState = viewModel.items.collectAsState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
        contentPadding = PaddingValues(MaterialTheme.spacing.medium),
    ) {
        itemsState.value.let {

            items(items = it) { item ->
                SingleListItem(
                    item = item, {
                        // Here it is the clicked row, not the outer list. selectItem runs before
                        // onSelect, so the view model already holds the choice if the caller
                        // dismisses the dialog in its callback.
                        viewModel.selectItem(it)
                        onSelect(it)
                    },
                )
            }
        }
    }
}

@Composable
fun ToolBar(title: String, onBackClick: () -> Unit) {
    // The back button takes the modifier that SimpleToolBar passes to its leading slot, and the
    // toolbar background matches the scaffold's secondaryVariant colour.
    SimpleToolBar(
        title = title, leadingContent = { _, modifier ->
            BackButton(
                modifier = modifier,
                onClick = onBackClick
            )
        }, backgroundColor = MaterialTheme.colors.secondaryVariant, contentColor = MaterialTheme.colors.onSurface, showDivider = true
    )
}
