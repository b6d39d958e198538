/*
 * Shows the category filter as a multi-select screen: the given view model supplies the items, and
 * the items the user accepts go to onApplyClick.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.category

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.select.MultiSelectViewModel
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.multiselect.MultiSelectScreenContent

@Composable
fun FilterCategoryScreen(
    viewModel: MultiSelectViewModel,
    onApplyClick: (selectedRegions: List<Region>) -> Unit,
    onBackClick: () -> Unit
) {
    // The arguments are positional, so their order must match MultiSelectScreenContent's
    // parameters: title, apply-button label, back handler, apply handler.
    MultiSelectScreenContent(
        viewModel,
        stringResource(R.string.category),
        stringResource(R.string.accept_filter),
        onBackClick,
        onApplyClick
    )
}
