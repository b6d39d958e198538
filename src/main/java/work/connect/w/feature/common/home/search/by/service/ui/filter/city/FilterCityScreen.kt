/*
 * Shows a single-select city dialog backed by the shared FilterCityScreenDialogViewModel provider;
 * choosing an item reports it and then closes the dialog.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.city

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.SingleItemsListDialog

@Composable
fun FilterCityScreenDialog(cityChanged: (city: Region?) -> Unit, onBackClick: () -> Unit) {
    SingleItemsListDialog(viewModel = FilterCityScreenDialogViewModel.instance,
        title = stringResource(R.string.select_city_primary_hint),
        onSelect = {
            cityChanged(it)
            onBackClick()
        },
        onBackClick)
}
