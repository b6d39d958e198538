/*
 * Composable form block for picking a city and a district from dialogs and typing an address. The
 * shown city and district come from StateFlows inside the passed ValidatedValue holders, and picks
 * are only reported through cityChanged and regionChanged. The titles therefore change only when
 * the caller writes the pick back into those holders. Two remembered flags decide whether each
 * dialog is composed, and each field's icon click sets its own flag.
 */
package work.connect.w.feature.common.profile.profile.info.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import form.field.FormField
import form.field.ValidatedValue
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.common.city_list.ui.view.city.SelectCityDialog
import work.connect.w.common.city_list.ui.view.district.SelectDistrictDialog
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.ClickableField
import app.theme.ColorPalette

@Composable
fun AddressFieldsBlock(
    enable: Boolean,
    townState: ValidatedValue<Region?>,
    regionState: ValidatedValue<Region?>,
    addressState: FormField,
    cityChanged: (Region) -> Unit,
    regionChanged: (Region) -> Unit,
    addressChanged: (String) -> Unit
) {
    Column {
        // collectAsState subscribes to the StateFlow and recomposes this block whenever the
        // selected city changes; the district line below works the same way.
        val citySelected by townState.value.collectAsState()
        val districtSelected by regionState.value.collectAsState()

        // remember keeps these flags across recompositions; without it, each recomposition would
        // recreate them as false and an opened dialog would drop out again.
        val isSelectCityDialogShown = remember { mutableStateOf(false) }
        val isSelectDistrictDialogShown = remember { mutableStateOf(false) }

        // The dialog is in the composition only while the flag is true, and it receives the same
        // MutableState object that the icon click sets.
        if (isSelectCityDialogShown.value)
            SelectCityDialog(
                onCitySelected = cityChanged,
                showDialog = isSelectCityDialogShown
            )

        if (isSelectDistrictDialogShown.value)
            // The district dialog gets the current city title as selectedDistrict, or an empty
            // string when no city is chosen yet.
            SelectDistrictDialog(
                onSelected = regionChanged,
                showDialog = isSelectDistrictDialogShown,
                selectedDistrict = citySelected?.title ?: ""
            )

        ClickableField(
            value = citySelected?.title ?: "",
            title = stringResource(R.string.select_city_primary_hint),
            placeholder = stringResource(R.string.select_city_secondary_hint),
            borderColor = ColorPalette.paletteColor15,
            textColor = MaterialTheme.colors.onSurface,
            enabled = enable,
            onIconClick = { isSelectCityDialogShown.value = true },
            icon = {
                Icon(
                    painterResource(R.drawable.ic_arrow_right),
                    "",
                    tint = ColorPalette.paletteColor09
                )
            }
        )

        ClickableField(
            value = districtSelected?.title ?: "",
            title = stringResource(R.string.select_district_primary_hint),
            placeholder = stringResource(R.string.select_district_secondary_hint),
            borderColor = ColorPalette.paletteColor15,
            textColor = MaterialTheme.colors.onSurface,
            enabled = enable,
            onIconClick = { isSelectDistrictDialogShown.value = true },
            icon = {
                Icon(
                    painterResource(R.drawable.ic_arrow_right),
                    "",
                    tint = ColorPalette.paletteColor09
                )
            }
        )

        // Read here during composition because this CompositionLocal cannot be read inside the
        // non-composable onImeClicked lambda; it may be null, hence the safe call below.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // Typed text goes straight to addressChanged, while the text the field shows comes from
        // addressState.stateFlow.
        ValidationFieldWidget(
            FieldState(
                primaryHint = stringResource(R.string.select_address_primary_hint),
                internalHint = stringResource(R.string.select_address_secondary_hint),
                fieldState = addressState.stateFlow,
                onTextChanged = { address -> addressChanged(address) },
                onImeClicked = {
                    softwareKeyboardController?.hide()
                },
                // The address can only be edited once a district has been chosen
                enabled = enable && (districtSelected?.title ?: "").isNotBlank()
            )
        )
    }
}
