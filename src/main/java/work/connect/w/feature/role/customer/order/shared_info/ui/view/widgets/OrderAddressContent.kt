/*
 * Renders the address part of a customer order: a city picker, a district picker and a free-text
 * address field stacked in one column. The chosen city and district are read from the
 * ValidatedValue state flows, and picks made in the dialogs or typed text go back up through the
 * change callbacks, so the caller owns all values. Whether each dialog is shown is kept in a
 * remembered flag that the matching field sets to true.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import app.selection.SelectableItem as Region
import form.field.FormField
import form.field.ValidatedValue
import work.connect.w.R
import work.connect.w.common.city_list.ui.view.city.SelectCityDialog
import work.connect.w.common.city_list.ui.view.district.SelectDistrictDialog
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget as validationFieldWidget
import work.connect.w.feature.common.common_ui.widget.ClickableField

/**
 * Nothing here writes cityState or regionState. The shown names change only after the caller
 * updates those values from cityChanged or regionChanged.
 */
@Composable
fun OrderSpecialistAddressContent(
    modifier: Modifier,
    cityState: ValidatedValue<Region?>,
    regionState: ValidatedValue<Region?>,
    addressState: FormField,
    cityChanged: (data: Region) -> Unit,
    regionChanged: (data: Region) -> Unit,
    addressChanged: (data: String) -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {

        // collectAsState recomposes this column whenever either flow emits. A null value turns
        // into an empty string for the field text and for the city name given to the district
        // dialog.
        val cityRegion by cityState.stateFlow.collectAsState()
        val districtRegion by regionState.stateFlow.collectAsState()

        // remember keeps these flags across recompositions. They start false, so both dialogs are
        // hidden at first.
        val showCityDialog = remember { mutableStateOf(false) }
        val showDistrictDialog = remember { mutableStateOf(false) }

        // The dialog gets the MutableState itself rather than its value, so the flag can be
        // written from inside the dialog.
        if (showCityDialog.value) SelectCityDialog(cityChanged, showCityDialog)
        // Districts are listed for the currently selected city
        if (showDistrictDialog.value) SelectDistrictDialog(
            regionChanged,
            showDistrictDialog,
            cityRegion?.name ?: ""
        )

        ClickableField(
            tailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "",
                    tint = ColorPalette.paletteColor09
                )
            },
            clickedBackgroundColor = ColorPalette.paletteColor15,
            text = cityRegion?.name ?: "",
            primaryHint = stringResource(id = R.string.select_city_primary_hint),
            internalHint = stringResource(id = R.string.select_city_secondary_hint),
            primaryHintColor = MaterialTheme.colors.primary
        ) {
            // The click only opens the dialog; nothing here sets the flag back to false.
            showCityDialog.value = true
        }

        // This field opens its dialog even when no city has been chosen.
        ClickableField(
            tailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "",
                    tint = ColorPalette.paletteColor09
                )
            },
            clickedBackgroundColor = ColorPalette.paletteColor15,
            text = districtRegion?.name ?: "",
            primaryHint = stringResource(id = R.string.select_district_primary_hint),
            internalHint = stringResource(id = R.string.select_district_secondary_hint),
            primaryHintColor = MaterialTheme.colors.primary
        ) {
            showDistrictDialog.value = true
        }

        // These are read during composition because the IME lambda runs later, outside
        // composition, where CompositionLocals cannot be read.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // internalHint shows the current address text when it is not blank; otherwise it shows the
        // secondary hint resource. For example, a text of "  " is blank, so the resource is used.
        validationFieldWidget(
            FieldState(
                addressState.state,
                primaryHint = stringResource(id = R.string.select_address_primary_hint),
                internalHint = addressState.text?.takeIf { it.isNotBlank() }
                    ?: stringResource(id = R.string.select_address_secondary_hint),
                onTextChanged = {
                    addressChanged(it)
                },
                onImeClicked = {
                    keyboardController?.hide()
                    focusManager.clearFocus(force = true)
                }
            )
        )
    }
}
