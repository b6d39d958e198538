/*
 * Shows a single-select dialog for choosing a service industry, with its view model fetched from
 * Koin without parameters. A pick goes to serviceIndustryChanged before the caller's flag is set
 * to false, and a dismiss only sets that flag to false.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import singleselect.SingleSelectItemsViewModel
import app.selection.SelectableItem as Region
import org.koin.core.context.GlobalContext
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.ItemsListDialog

@Composable
fun SelectServiceIndustryDialog(
    serviceIndustryChanged: (Region) -> Unit,
    displayServiceIndustrySelector: MutableState<Boolean>,
) {
    // No parametersOf is supplied, so the items offered depend only on how Koin defines
    // SingleSelectItemsViewModel, not on any request from the caller.
    ItemsListDialog(
        viewModel = { GlobalContext.get().get<SingleSelectItemsViewModel>() },
        title = stringResource(R.string.select_type_of_service_primary_hint),
        onSelect = remember(serviceIndustryChanged, displayServiceIndustrySelector) {
            { region: Region ->
                serviceIndustryChanged(region)
                // Each remember keeps one lambda instance across recompositions until its keys
                // change.
                displayServiceIndustrySelector.value = false
            }
        },
        onDismiss = remember(displayServiceIndustrySelector) {
            { displayServiceIndustrySelector.value = false }
        }
    )
}
