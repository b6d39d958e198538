/*
 * Builds a phone number input from two parts side by side: a bordered selector showing the chosen
 * country's flag and dial code, and a validated number field driven by a StateFlow.
 * PhoneNumberFieldWithDialingCode keeps one remembered flag for the country list dialog. Tapping
 * the selector flips the flag, which composes DialingCodeItemsListScreen, and that screen flips it
 * back when it closes. The chosen code is not stored here; it is passed to setCountryCode, and the
 * caller must feed the new value back in as countryCode for the selector to change. A second
 * overload maps the sign-up form's parameter names onto the first.
 */
package work.connect.w.feature.common.dialing.code.ui.view

import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.country.CountryCode
import app.theme.ColorPalette
import form.field.ValidationState
import kotlinx.coroutines.flow.StateFlow
import work.connect.w.R
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.dialing.code.ui.view.list.DialingCodeItemsListScreen

/**
 * Shows a caption above a fixed-size bordered box. The box shows the flag, the dial code and a
 * drop-down arrow when countryCode is set, and stays empty when it is null. The caller's modifier
 * is applied to the box, not to the outer Column.
 */
@Composable
fun CountryCodeSelector(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    countryCode: CountryCode?,
    openCountryCodeListScreen: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.enter_your_phone_number),
            style = MaterialTheme.typography.caption
        )
        // The 2dp bottom padding comes before the border, so it stays outside the drawn outline.
        // widthIn followed by fillMaxWidth lets the box fill the row up to the dimension's maximum
        // width, never wider.
        val fieldModifier = modifier
            .padding(bottom = 2.dp)
            .widthIn(max = dimensionResource(R.dimen.dialing_code_field_max_width))
            .fillMaxWidth()
            .height(53.dp)
            .border(
                BorderStroke(dimensionResource(R.dimen.thickness), ColorPalette.paletteColor13),
                RoundedCornerShape(4.dp)
            )
            .background(MaterialTheme.colors.surface)

        // clickable is placed before the inner padding, so the whole bordered area is the touch
        // target. The box stays clickable even when empty, so the list can still be opened before
        // any code is chosen. When enabled is false, taps do nothing.
        Row(
            modifier = fieldModifier
                .clickable(
                    enabled = enabled,
                    onClick = openCountryCodeListScreen
                )
                .padding(MaterialTheme.spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null code the Row has no children but keeps its border, height and click
            // handler.
            if (countryCode != null) {
                Image(
                    countryCode.flag,
                    modifier = Modifier.size(
                        dimensionResource(R.dimen.ic_flag_width),
                        dimensionResource(R.dimen.ic_flag_height)
                    )
                )
                Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                Text(
                    text = countryCode.dialCode,
                    color = ColorPalette.paletteColor20,
                    letterSpacing = 0.sp,
                    style = MaterialTheme.typography.body1
                )
                Icon(
                    painter = painterResource(R.drawable.ic_drop_down_arrow),
                    contentDescription = null,
                    tint = ColorPalette.paletteColor20
                )
            }
        }
    }
}



@Composable
fun PhoneNumberFieldWithDialingCode(
    countryCode: CountryCode?,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
    enabled: Boolean = true
) {
    // Held with remember, so the dialog's open state survives recomposition but resets when this
    // composable leaves the composition.
    var showDialog by remember {
        mutableStateOf(false)
    }

    // The dialog is composed in addition to the Row, not instead of it, so the field stays in the
    // composition while the list is open.
    when (showDialog) {
        true -> {
            // onCloseDialog toggles the flag instead of clearing it. Because the list is only
            // shown while the flag is true, each close sets it back to false.
            DialingCodeItemsListScreen(
                setCountryCode = setCountryCode, onCloseDialog = {
                    showDialog = !showDialog
                }
            )
        }

        else -> {
            // Nothing
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.space_between_fields))
    ) {
        // The controller is read during composition so the IME action lambda can hide the keyboard
        // later. The lambda uses a null-safe call because no controller may be available.
        val keyboardController = LocalSoftwareKeyboardController.current

        // No modifier is passed, so the selector box uses only its own width, height and border
        // settings.
        CountryCodeSelector(
            enabled = enabled,
            countryCode = countryCode,
            openCountryCodeListScreen = { showDialog = !showDialog }
        )

        val internalHint = stringResource(R.string.phone_number_internal_hint)

        // The error colour is passed as the colour for validation messages under the number field.
        val hintColor = MaterialTheme.colors.error

        // The field is given no primary hint, only the internal hint string. It uses a numeric
        // keyboard, and each text change goes straight to onNumberChanged.
        ValidationFieldWidget(
            field = FieldState(
                fieldState = phoneFieldStateFlow,
                primaryHint = null,
                internalHint = internalHint,
                onTextChanged = onNumberChanged,
                enabled = enabled,
                onImeClicked = {
                    keyboardController?.hide()
                },
                validationMessageColor = hintColor
            ),
            keyboardType = KeyboardType.Number
        )
    }
}

/**
 * The field as the sign-up form describes it. The field never takes focus by itself, so isFocused
 * changes nothing.
 */
@Composable
fun PhoneNumberFieldWithDialingCode(
    value: StateFlow<ValidationState>,
    selectedCountryCode: CountryCode?,
    onPhoneNumberChange: (String) -> Unit,
    onSelectedCountryCodeChanged: (CountryCode) -> Unit,
    isFocused: Boolean = true,
) = PhoneNumberFieldWithDialingCode(
    countryCode = selectedCountryCode,
    phoneFieldStateFlow = value,
    onNumberChanged = onPhoneNumberChange,
    setCountryCode = onSelectedCountryCodeChanged,
)
