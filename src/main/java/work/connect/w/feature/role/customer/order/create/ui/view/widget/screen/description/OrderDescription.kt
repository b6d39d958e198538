/*
 * Shows one stage of order creation, where the customer picks three linked selections, each from
 * its own dialog, and then continues. The three ValidatedValue states are collected as Compose
 * state, and each current selection is shown in a ClickableField whose icon opens the matching
 * dialog. The id of one selection is used to build the request for the next dialog, so the choices
 * have to be made in order. Selections leave through the callbacks, and this composable keeps only
 * the dialog visibility flags.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.description

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.locale.ui.text
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceDialog
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceIndustryDialog
import work.connect.w.feature.role.customer.order.shared_info.ui.view.service.SelectServiceTypeDialog
import app.selection.TranslatableTitle as LocalizedText
import app.selection.SelectableItem as Region
import form.field.ValidatedValue
import app.theme.ColorPalette.paletteColor14 as ClickableFieldColor
import app.itemslist.SecondItemsListRequest
import app.contract.params.EventParams as ServiceTypeRequest

/**
 * The field text is read only from the three states, so a pick made in a dialog shows up only if
 * the caller's callback writes it back into the matching state. The callbacks default to empty
 * lambdas.
 */
@Composable
fun OrderDescription(
    modifier: Modifier,
    serviceIndustryState: ValidatedValue<Region?>,
    serviceState: ValidatedValue<Region?>,
    typeOfServiceState: ValidatedValue<Region?>,
    onServiceIndustrySelected: (Region) -> Unit = {},
    onServiceSelected: (Region) -> Unit = {},
    onTypeOfServiceSelected: (Region) -> Unit = {},
    onContinue: () -> Unit = {},
) {
    // The content lambda runs in a scope that provides weight, which the inner Column below relies
    // on.
    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(id = R.string.order_description_title),
        titleIconRow = {}
    ) {
        // These are collected outside the inner Column, so the dialogs, the fields and their
        // enabled flags all read the same snapshot and recompose whenever any of the three values
        // changes.
        val serviceCountry by serviceIndustryState.value.collectAsState()
        val city by serviceState.value.collectAsState()
        val category by typeOfServiceState.value.collectAsState()
        // The weight gives the scrollable field list a share of the height, which keeps the spacer
        // and button below it, and verticalScroll keeps every field reachable on short screens.
        Column(
            modifier = Modifier
                .weight(2f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each flag is remembered across recompositions and passed to its dialog as the same
            // MutableState. A write from either side shows or hides the dialog on the next
            // recomposition.
            val showCountriesDialog = remember { mutableStateOf(false) }
            if (showCountriesDialog.value) SelectServiceIndustryDialog(
                serviceIndustryChanged = onServiceIndustrySelected,
                displayServiceIndustrySelector = showCountriesDialog,
            )
            val showCityDialog = remember { mutableStateOf(false) }
            // The request carries the first selection's id, or an empty id when nothing is
            // selected; in that case the field that opens this dialog is disabled.
            if (showCityDialog.value) SelectServiceDialog(
                serviceChanged = onServiceSelected,
                displayServiceSelector = showCityDialog,
                serviceIndustry = SecondItemsListRequest(
                    id = serviceCountry?.id ?: ""
                )
            )
            val showCategoryDialog = remember { mutableStateOf(false) }
            // The third dialog is scoped by the second selection's id, passed as subCategoryId.
            if (showCategoryDialog.value) SelectServiceTypeDialog(
                serviceTypeChanged = onTypeOfServiceSelected,
                displayServiceTypeSelector = showCategoryDialog,
                typeOfServiceParam = ServiceTypeRequest(
                    subCategoryId = city?.id ?: ""
                )
            )
            // With nothing selected, a default-constructed LocalizedText is translated. No enabled
            // argument is passed here, so this first field's state follows ClickableField's
            // default.
            ClickableField(
                icon = painterResource(id = R.drawable.ic_arrow_right),
                text = (serviceCountry?.localizedName ?: LocalizedText()).translateMessage(),
                fieldColor = ClickableFieldColor,
                primaryHint = stringResource(R.string.select_type_of_service_primary_hint),
                hintText = stringResource(id = R.string.service_industry_internal_hint),
                onIconClicked = { showCountriesDialog.value = true },
                textColor = MaterialTheme.colors.onSurface,
            )
            // Each following field is enabled only once the previous one has a selection
            ClickableField(
                icon = painterResource(id = R.drawable.ic_arrow_right),
                text = (city?.localizedName ?: LocalizedText()).translateMessage(),
                fieldColor = ClickableFieldColor,
                primaryHint = stringResource(R.string.select_service_primary_hint),
                hintText = stringResource(R.string.service_internal_hint),
                onIconClicked = { showCityDialog.value = true },
                textColor = MaterialTheme.colors.onSurface,
                enabled = serviceCountry != null
            )
            // This field is enabled once the second selection is non-null.
            ClickableField(
                icon = painterResource(id = R.drawable.ic_arrow_right),
                text = (category?.localizedName ?: LocalizedText()).translateMessage(),
                fieldColor = ClickableFieldColor,
                primaryHint = stringResource(R.string.type_of_service_primary_hint),
                hintText = stringResource(id = R.string.type_of_service_internal_hint),
                onIconClicked = { showCategoryDialog.value = true },
                textColor = MaterialTheme.colors.onSurface,
                enabled = city != null
            )
        }
        // The medium spacing separates the scrolling fields from the button, which sits outside
        // the weighted Column and so stays fixed.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        // The button checks each state's valid flag rather than null, so the validation set by the
        // states' owner decides. For example, three non-null selections with one marked invalid
        // still leave it disabled.
        ButtonWithText(
            text = stringResource(id = R.string.continue_button_text),
            enabled = serviceIndustryState.valid && serviceState.valid && typeOfServiceState.valid,
            onClick = onContinue
        )
    }
}
