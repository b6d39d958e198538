package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import order.model.NullableFloat
import app.theme.ColorPalette.paletteColor13 as DisabledBorderColor
import app.theme.ColorPalette.paletteColor13 as DividerColor
import app.theme.ColorPalette.paletteColor07 as EnabledBorderColor
import app.theme.ColorPalette.paletteColor09 as PriceTextColor
import work.connect.w.core.base.view.theme.spacing

/**
 * Composable function for rendering a Price input field.
 *
 * @param value The [NullableFloat] holding the price. Its value can be null if no price is set.
 * @param currency The currency symbol or code to display alongside the price.
 * @param modifier Optional [Modifier] to be applied to the layout.
 * @param color The color of the border and of the separator line.
 * @param range The allowable range for the price.
 * @param onValueChange Callback function that will be invoked when the price changes. The new value
 *                      will be passed as a parameter, or null if the input is invalid.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Price(
    value: NullableFloat,
    currency: String,
    modifier: Modifier = Modifier,
    color: Color = EnabledBorderColor,
    range: ClosedRange<Float> = 0f..1f,
    onValueChange: (value: Float?) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Row(
        modifier = modifier
            .border(BorderStroke(1.dp, color)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the input take the row's remaining width after the separator and the
        // currency label, which only wrap their content.
        Row(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.small)
                .weight(2f, true),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field always shows a whole number: toInt truncates the fraction, so a stored
            // 12.7 displays as "12", and a null price shows an empty field.
            val textValue = value.value?.let {
                it.toInt().toString()
            } ?: ""
            // The text comes only from value, so typing changes the display only once the caller
            // feeds the new value back in.
            BasicTextField(
                value = textValue,
                onValueChange = {
                    // Separators are replaced with a NUL character, so such input does not parse
                    val newValue = it
                        .replace(',', '\u0000')
                        .replace('.', '\u0000')
                        .toFloatOrNull()
                    if ((newValue == null && it.isEmpty()) || (newValue != null && range.contains(newValue))) {
                        // Only empty text is passed on as null here, so the caller sees it as a
                        // cleared field; other text that does not parse is not reported. A number outside
                        // range is never reported, so this controlled field keeps showing the
                        // previous value.
                        onValueChange.invoke(newValue)
                    }
                },
                modifier = Modifier.wrapContentWidth(),
                textStyle = MaterialTheme.typography.subtitle2.copy(
                    color = PriceTextColor,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus(true)
                }),
                singleLine = true,
            )
        }

        // fillMaxHeight takes the height the parent is given; in PriceRange that is a fixed 30dp,
        // so the separator spans the whole field.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(
                    color = color,
                ),
        )

        Text(
            text = currency,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.extraSmall)
                .wrapContentWidth(),
            color = PriceTextColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Composable function for rendering a Price Range Text.
 *
 * @param range The minimum and maximum prices, as [NullableFloat] values.
 * @param currency Currency Unit
 * @param enabled if view should be enabled or no
 * @param floatRange The allowable range for each of the prices.
 * @param onMinChange References to function that can be run
 * with min value (or null if the field is cleared).
 * @param onMaxChange References to function that can be run
 * with max value (or null if the field is cleared).
 */
@Composable
fun PriceRange(
    range: ClosedRange<NullableFloat>,
    currency: String,
    enabled: Boolean = true,
    floatRange: ClosedRange<Float> = 0f..1f,
    onMinChange: (Float?) -> Unit = {},
    onMaxChange: (Float?) -> Unit = {},
) = Row(
    modifier = Modifier.height(30.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {

    // enabled only picks the border color here; both fields still accept input. Each field is
    // checked only against floatRange, and nothing here keeps the minimum at or below the maximum.
    Price(
        value = range.start,
        currency = currency,
        modifier = Modifier.width(109.dp),
        color = if (enabled) EnabledBorderColor else DisabledBorderColor,
        range = floatRange,
        onValueChange = onMinChange,
    )

    // The weighted box takes all width left between the two fixed 109dp fields, so the short
    // divider stays centred between them.
    Box(
        modifier = Modifier.weight(2f, true),
        contentAlignment = Alignment.Center,
    ) {
        Divider(
            modifier = Modifier.width(MaterialTheme.spacing.small),
            color = DividerColor,
        )
    }

    // Both fields use the same floatRange, so the maximum has the same limits as the minimum.
    Price(
        value = range.endInclusive,
        currency = currency,
        modifier = Modifier.width(109.dp),
        color = if (enabled) EnabledBorderColor else DisabledBorderColor,
        onValueChange = onMaxChange,
        range = floatRange,
    )
}
