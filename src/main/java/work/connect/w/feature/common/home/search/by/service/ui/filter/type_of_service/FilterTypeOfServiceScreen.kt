/*
 * Shows the type-of-service filter as the same multi-select list, driven by SelectionListViewModel
 * and reusing the service title and the accept-filter label.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.type_of_service

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import selection.SelectionListViewModel
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.multiselect.MultiSelectScreenContent

/**
 * Arguments are positional, so the back callback has to stay before the apply callback.
 */
@Composable
fun FilterTypeOfServiceScreen(
    viewModel: SelectionListViewModel,
    onApplyClick: (List<Region>) -> Unit,
    onBackClick: () -> Unit
) = MultiSelectScreenContent(
    viewModel,
    stringResource(R.string.service),
    stringResource(R.string.accept_filter),
    onBackClick,
    onApplyClick
)
