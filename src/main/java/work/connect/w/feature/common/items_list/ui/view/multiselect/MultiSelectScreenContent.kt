/*
 * Draws the multi-select screen: a toolbar with a back button, then the view model's list state
 * rendered as selectable rows with section headers, and an apply button. Tapping a row flips that
 * entry's selection and republishes the list into the view model's itemsState. This causes
 * selectedItemsFlow and hasSelectionFlow to recompute, which in turn enables the button. Apply
 * hands the currently selected entries to the caller, and an empty result shows the no-data
 * placeholder.
 */
package work.connect.w.feature.common.items_list.ui.view.multiselect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import work.connect.w.R
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.items_list.ui.list.MultiSelectListItem
import work.connect.w.feature.common.locale.ui.text as translateMessage
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import app.provider.CitiesListParams
import app.result.ViewState
import androidx.compose.ui.res.stringResource
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Fills the width at the title_height dimension, with the text pinned to the bottom centre.
 */
@Composable
fun ListHeader(text: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.title_height)),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.BottomCenter),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
fun <ListItem: ItemLabel, P: CitiesListParams, Result: TitledItem>
MultiSelectScreenContent(
    viewModel: BaseMultiSelectListViewModel<ListItem, P, Result>,
    title: String,
    applyButtonText: String,
    onBackClick: () -> Unit,
    onApplyClick: (List<Region>) -> Unit
) {
    Scaffold(
        topBar = {
            ToolBar(title = title) { onBackClick() }
        },
        backgroundColor = MaterialTheme.colors.surface
    ) {
        val value by viewModel.itemsFlow.collectAsState()
        // The list state is collected here and handed over with noDataPlaceholder as the empty
        // content. Generic arguments are erased at runtime, so the cast passed to Content changes
        // only the static type of the view model.
        AnimatedViewStateEmptyContent(
            viewState = value,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            emptyContent = noDataPlaceholder
        ) { list ->
            Content(list, applyButtonText, viewModel as BaseMultiSelectListViewModel<ItemLabel, CitiesListParams, TitledItem>) { onApplyClick(it) }
        }
    }

}

/**
 * The list takes the space left over by its weight, and the apply button sits beneath it in the
 * same column.
 */
@Composable
private fun Content(
    list: List<ItemLabel>,
    title: String,
    model: BaseMultiSelectListViewModel<ItemLabel, CitiesListParams, TitledItem>,
    onApplyClick: (List<Region>) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(2F),
            contentPadding = PaddingValues(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            items(list.size) {
                val item = list[it]
                // Only selectable entries get a toggle row. Any other label is shown as a section
                // header with its translated title.
                if (item is Region) {
                    MultiSelectListItem(category = item) { region ->
                        // Toggle only while the list is loaded, then republish a copy so the state changes
                        model.itemsState.value.successValueOrNull()?.let {
                            // The region is the same object held in the current list, so flipping
                            // it changes that list in place, and the republished copy carries the
                            // change to the derived flows.
                            region.isSelected = !region.isSelected
                            model.itemsState.value = ViewState.Content(it.toMutableStateList())
                        }
                    }
                }
                else {
                    ListHeader(text = translateMessage(item.titleText()))
                }

            }
        }
        // These values are read from the view model's eager flows. The button passes the current
        // selection when clicked and stays disabled until at least one entry is selected.
        val selectedItems by model.selectedItemsFlow.collectAsState()
        val hasSelection by model.hasSelectionFlow.collectAsState()
        ButtonWithText(
            text = title,
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            enabled = hasSelection,
            onClick = { onApplyClick(selectedItems) }
        )
    }
}

@Composable
private fun ToolBar(title: String, onBackClick: () -> Unit) {
    // The toolbar shares the surface colour with the screen background, and its leading slot holds
    // a back button that calls onBackClick.
    SimpleToolBar(
        title = title,
        leadingContent = { _, modifier -> BackButton(modifier) { onBackClick() } },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
        showDivider = true
    )
}

/**
 * Shows the no_data string resource and is used as the empty content for the list.
 */
val noDataPlaceholder: @Composable () -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_data)
    )
}

/** The translatable title a section header shows. */
private fun ItemLabel.titleText() = translatableTitle
