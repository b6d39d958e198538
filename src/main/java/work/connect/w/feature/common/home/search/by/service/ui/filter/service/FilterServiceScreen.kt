/*
 * Shows the service filter as a multi-select list driven by CategoriesSelectionViewModel, with a
 * service title and an accept-filter button, and hands the picked items to the caller.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.service

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import categoryselection.CategoriesSelectionViewModel
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.multiselect.MultiSelectScreenContent

/**
 * Arguments are passed by position, with the back callback before the apply callback.
 */
@Composable
fun FilterServiceScreen(
    viewModel: CategoriesSelectionViewModel,
    onApplyClick: (List<Region>) -> Unit,
    onBackClick: () -> Unit
) = MultiSelectScreenContent(
    viewModel,
    stringResource(R.string.service),
    stringResource(R.string.accept_filter),
    onBackClick,
    onApplyClick
)
