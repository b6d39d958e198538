/*
 * Renders the address stage of order creation: a city picker, a district picker and a free-text
 * address field, followed by a continue button. City and district come from ValidatedValue flows
 * and open selection dialogs through two remembered visibility flags, with picks reported through
 * cityChanged and regionChanged. The address text flows out through addressChanged, and the
 * keyboard's Done action either advances or only dismisses the keyboard, depending on the same
 * validity flags that enable the button.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.address

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.selection.SelectableItem as Region
import form.field.FormField
import form.field.ValidatedValue
import work.connect.w.common.city_list.ui.view.city.SelectCityDialog
import work.connect.w.common.city_list.ui.view.district.SelectDistrictDialog
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent

/**
 * Caption for the stage header, drawn with the shared both-sides icon row.
 */
val addressIcon: @Composable () -> Unit = {
    bothSidesCreateOrderIconRow(painterResource(R.drawable.ic_create_order_address))
}

/**
 * Right-arrow caption used on the city field.
 */
val arrowIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        tint = ColorPalette.paletteColor09,
    )
}

/**
 * Drawn the same way as arrowIcon and used as the district field's caption.
 */
val arrowIconAlt: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        tint = ColorPalette.paletteColor09,
    )
}

/**
 * The opt-in covers LocalSoftwareKeyboardController, which Compose UI marks with
 * ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderAddress(
    modifier: Modifier,
    townState: ValidatedValue<Region?>,
    regionState: ValidatedValue<Region?>,
    addressState: FormField,
    cityChanged: (Region) -> Unit,
    regionChanged: (Region) -> Unit,
    addressChanged: (String) -> Unit,
    nextScreenClick: () -> Unit
) {

    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(id = R.string.order_address_title),
        caption = addressIcon
    ) {

        // Remembered so the dialog stays open across recompositions; the MutableState itself is
        // passed to SelectCityDialog rather than its value.
        val showCityDialog = remember {
            mutableStateOf(false)
        }

        val showDistrictDialog = remember {
            mutableStateOf(false)
        }

        // Weight plus vertical scroll lets the fields scroll within their share of the stage,
        // while the continue button, placed after the Column, stays outside the scroll.
        Column(
            modifier = Modifier
                .weight(2f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {

            // Collected as state so a new city or district recomposes the titles, the district
            // dialog argument and the district field's fill flag.
            val town = townState.value.collectAsState()
            val region = regionState.value.collectAsState()

            if (showCityDialog.value) SelectCityDialog(cityChanged, showCityDialog)
            // The district dialog gets the chosen city's title, or an empty string when no city is
            // set yet.
            if (showDistrictDialog.value) SelectDistrictDialog(
                regionChanged,
                showDistrictDialog,
                town.value?.title ?: ""
            )

            ClickableField(
                caption = arrowIcon,
                title = town.value?.title ?: "",
                color = ColorPalette.fieldTextColor,
                primaryHint = stringResource(id = R.string.select_city_primary_hint),
                secondaryHint = stringResource(id = R.string.select_city_secondary_hint),
                lineColor = MaterialTheme.colors.onSurface
            ) { showCityDialog.value = true }

            // fill is true only for a non-empty city title: a null town gives null == true, which
            // is false, and a title of "" gives false too.
            ClickableField(
                caption = arrowIconAlt,
                title = region.value?.title ?: "",
                color = ColorPalette.fieldTextColor,
                primaryHint = stringResource(id = R.string.select_district_primary_hint),
                secondaryHint = stringResource(id = R.string.select_district_secondary_hint),
                lineColor = MaterialTheme.colors.onSurface,
                fill = town.value?.title?.isNotEmpty() == true
            ) { showDistrictDialog.value = true }

            // Both are read here in composition so the onImeClicked lambda below can drop focus
            // and hide the keyboard.
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current

            // Each text change is forwarded to addressChanged; the field shows
            // addressState.stateFlow, so typed text appears only as that flow updates.
            ValidationFieldWidget(
                field = FieldState(
                    fieldState = addressState.stateFlow,
                    primaryHint = stringResource(id = R.string.select_address_primary_hint),
                    internalHint = stringResource(id = R.string.select_address_secondary_hint),
                    onTextChanged = { addressChanged.invoke(it) },
                    onImeClicked = {
                        // A blank address, or a missing city or district, only drops focus and
                        // hides the keyboard.
                        if (addressState.text.isNullOrBlank() || !townState.valid || !regionState.valid) {
                            // Passing true forces focus to clear even if the focused element would
                            // otherwise keep it.
                            focusManager.clearFocus(true)
                            keyboardController?.hide()
                        } else {
                            // Done on a non-blank address with a valid city and district advances
                            // directly.
                            nextScreenClick.invoke()
                        }
                    }
                ),
                modifier = Modifier
            )
        }

        // Collected separately so the continue button recomposes as the address message changes.
        val addressValue = addressState.stateFlow.collectAsState()

        // The button needs a valid city, a valid district and a non-empty message, whereas Done
        // checks addressState.text for blankness.
        ButtonWithText(
            text = stringResource(id = R.string.continue_button_text),
            enabled = townState.valid && regionState.valid && addressValue.value.message.isNotEmpty(),
            onClick = nextScreenClick
        )
    }
}
