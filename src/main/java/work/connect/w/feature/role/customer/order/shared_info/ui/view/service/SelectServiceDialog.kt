/*
 * Shows a single-select list dialog whose view model is fetched from Koin with the given industry
 * request as its parameter. Picking an item passes it to serviceChanged and then sets the caller's
 * MutableState flag to false. Dismissing only sets that flag to false.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import selectlist.SingleSelectItemsViewModel
import app.selection.SelectableItem as Region
import app.itemslist.SecondItemsListRequest
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.ItemsListDialog

@Composable
fun SelectServiceDialog(
    serviceChanged: (Region) -> Unit,
    displayServiceSelector: MutableState<Boolean>,
    serviceIndustry: SecondItemsListRequest,
) {
    // The view model is passed as a factory lambda, so the Koin lookup runs only when
    // ItemsListDialog invokes it, with serviceIndustry handed to the definition through
    // parametersOf.
    ItemsListDialog(
        viewModel = {
            GlobalContext.get().get<SingleSelectItemsViewModel> { parametersOf(serviceIndustry) }
        },
        title = stringResource(R.string.select_service_primary_hint),
        onSelect = remember(serviceChanged, displayServiceSelector) {
            { region: Region ->
                serviceChanged(region)
                // The selection is reported before the flag is written. The remember keys rebuild
                // this lambda only when the callback or the state object itself changes.
                displayServiceSelector.value = false
            }
        },
        onDismiss = remember(displayServiceSelector) {
            { displayServiceSelector.value = false }
        }
    )
}
