/*
 * Shows a single-select dialog of service types, with a ServiceTypeViewModel built by Koin from
 * the given request. A pick goes to serviceTypeChanged and then sets the caller's flag to false,
 * while a dismiss only sets the flag to false.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import app.contract.params.EventParams as TypeOfServiceRequest
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.feature.common.items_list.ui.view.single_select.ItemsListDialog

@Composable
fun SelectServiceTypeDialog(
    serviceTypeChanged: (Region) -> Unit,
    displayServiceTypeSelector: MutableState<Boolean>,
    typeOfServiceParam: TypeOfServiceRequest,
) {
    // typeOfServiceParam is forwarded through parametersOf each time the lambda resolves the view
    // model. The title reuses the same string resource as the industry dialog.
    ItemsListDialog(
        viewModel = {
            GlobalContext.get().get<ServiceTypeViewModel> { parametersOf(typeOfServiceParam) }
        },
        title = stringResource(R.string.select_type_of_service_primary_hint),
        onSelect = remember(serviceTypeChanged, displayServiceTypeSelector) {
            { region: Region ->
                serviceTypeChanged(region)
                // The flag is written after the callback, so serviceTypeChanged runs while the
                // flag is still true.
                displayServiceTypeSelector.value = false
            }
        },
        onDismiss = remember(displayServiceTypeSelector) {
            { displayServiceTypeSelector.value = false }
        }
    )
}
