/*
 * Renders three linked selection fields for an order: service industry, service, and type of
 * service. Each field shows the translated details of its current selection and opens its own
 * selection dialog when clicked. The current selections are read from flows inside the passed
 * ValidatedValue objects. Each dialog reports a pick through the matching callback, so the caller
 * owns all selection state. The service dialog is filtered by the selected industry id and the
 * type dialog by the selected service id. Each field below the first is enabled only once the
 * field above it has a value.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.selection.TranslatableTitle as ProfileDetails
import app.selection.SelectableItem as Region
import form.field.ValidatedValue
import app.theme.ColorPalette
import app.itemslist.SecondItemsListRequest as IndustryName
import app.contract.params.EventParams as ServiceName
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.locale.ui.translateMessage
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceDialog
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceIndustryDialog
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceTypeDialog

/**
 * All three callbacks default to empty lambdas, so a caller that omits one gets a dialog whose
 * pick has no effect here.
 */
@Composable
fun OrderSpecialistDescriptionContent(
    modifier: Modifier,
    serviceIndustryState: ValidatedValue<Region?>,
    serviceState: ValidatedValue<Region?>,
    typeOfServiceState: ValidatedValue<Region?>,
    onSelectIndustry: (Region) -> Unit = {},
    onSelectService: (Region) -> Unit = {},
    onSelectType: (Region) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each ValidatedValue's value is collected as Compose State, so a new selection recomposes
        // the column and updates labels, enabled flags and dialog filters together.
        val industryResource = serviceIndustryState.value.collectAsState()
        val serviceResource = serviceState.value.collectAsState()
        val typeResource = typeOfServiceState.value.collectAsState()

        // The remembered flag survives recomposition and is handed to the dialog itself, so the
        // dialog can read and reset the same MutableState that the field click sets to true.
        val isShowIndustryDialog = remember { mutableStateOf(false) }
        if (isShowIndustryDialog.value) {
            SelectServiceIndustryDialog(onSelectIndustry,isShowIndustryDialog )
        }

        val isShowServiceDialog = remember { mutableStateOf(false) }
        if (isShowServiceDialog.value) {
            // With no industry selected, an IndustryName built from an empty string is passed,
            // though the service field is given enabledField false in that case.
            SelectServiceDialog(onSelectService,isShowServiceDialog, IndustryName(industryResource.currentIndustry()?.id?:"") )
        }

        val isShowTypeDialog = remember { mutableStateOf(false) }
        if (isShowTypeDialog.value) {
            // Filtered by the currently selected service id, with an empty ServiceName when none
            // is selected, as for the service dialog.
            SelectServiceTypeDialog(onSelectType, isShowTypeDialog, ServiceName(serviceResource.currentService()?.id?:"") )
        }

        // When nothing is selected, a default ProfileDetails is translated instead, so the field
        // always receives a value.
        ClickableField(
            label = { Text(stringResource(R.string.service_industry_label)) },
            value = (industryResource.currentIndustry()?.details ?: ProfileDetails()).translateMessage(),
            primaryHint = ColorPalette.paletteColor15,
            primaryHintResource = stringResource(R.string.select_type_of_service_primary_hint),
            internalHintResource = stringResource(R.string.service_industry_internal_hint),
            color = MaterialTheme.colors.onSurface
        ){
            isShowIndustryDialog.value = true
        }


        // Enablement cascades, for example industry set and service null means service is enabled
        // and type is disabled.
        ClickableField(
            label = { Text(stringResource(R.string.service_label)) },
            value = (serviceResource.currentService()?.details ?: ProfileDetails()).translateMessage(),
            primaryHint = ColorPalette.paletteColor15,
            primaryHintResource = stringResource(R.string.select_service_primary_hint),
            internalHintResource = stringResource(R.string.service_internal_hint),
            color = MaterialTheme.colors.onSurface,
            enabledField = industryResource.value != null
        ) {

            isShowServiceDialog.value = true
        }


        // The type field reads typeResource.value directly, which gives the same result the helper
        // functions would.
        ClickableField(
            label = { Text(stringResource(R.string.type_of_service_label)) },
            value = (typeResource.value?.details ?: ProfileDetails()).translateMessage(),
            primaryHint = ColorPalette.paletteColor15,
            primaryHintResource = stringResource(R.string.type_of_service_primary_hint),
            internalHintResource = stringResource(R.string.type_of_service_internal_hint),
            color = MaterialTheme.colors.onSurface,
            enabledField = serviceResource.value != null
        ) {
            isShowTypeDialog.value = true
        }
    }
}

/**
 * Both helpers simply return the state's value; they are identical and differ only in name at the
 * call site.
 */
fun State<Region?>.currentIndustry(): Region? {
    return this.value
}

fun State<Region?>.currentService(): Region? {
    return this.value
}
