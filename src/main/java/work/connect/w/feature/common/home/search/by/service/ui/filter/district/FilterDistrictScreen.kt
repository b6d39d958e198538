/*
 * Shows a single-select district dialog for one city. A provider lambda fetches
 * DistrictListScreenViewModel from Koin and passes it a City built from the caller's status code.
 * Choosing a district reports it and then closes the dialog.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter.district

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import app.location.model.City
import app.selection.TranslatableTitle
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.common.city_list.ui.view.district.DistrictListScreenViewModel
import work.connect.w.feature.common.items_list.ui.view.single_select.SingleItemsListDialog

@Composable
fun FilterDistrictScreen(
    cityStatusCode: String,
    cityChanged: (district: Region?) -> Unit,
    onBackClick: () -> Unit
) {
    // The view model is passed as a function, like the city dialog's provider, rather than as a
    // fetched instance.
    SingleItemsListDialog(viewModel = {
        GlobalContext.get().get<DistrictListScreenViewModel> {
            // Only cityStatusCode comes from the caller; the title and the other string are left
            // blank.
            parametersOf(City(TranslatableTitle(), "", cityStatusCode))
        }
    }, title = stringResource(R.string.select_district_primary_hint), onSelect = {
        cityChanged(it)
        onBackClick()
    }, onDismiss = onBackClick)
}
