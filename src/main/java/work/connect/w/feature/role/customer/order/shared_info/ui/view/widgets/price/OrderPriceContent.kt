/*
 * Renders the price part of a customer order form: a range slider, start and end price inputs, and
 * an optional fixed-price text field. The slider and PriceRange both read one collected state of
 * range.value and report edits through onPriceRangeChanged, so the caller owns the range and this
 * code only emits new ones. Each single-bound edit rebuilds the range from the current other
 * bound. The fixed-price row appears only when a FormField is passed, and its text edits go to
 * onFixPriceChanged.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price

import order.model.NullableFloat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import form.field.FormField
import form.field.ValidatedValue
import ranges.rangeOf
import ranges.toFloatRange

/**
 * Fixed-price input plus currency sign; the field shows its validation message in the theme's
 * error colour and uses a numeric keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun FixPriceField(
    fixPriceState: FormField,
    fixPriceChanged: (String) -> Unit
) {

    // The keyboard controller can be null, hence the safe call when hiding it below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 2 here against weight 1 on CurrencySign gives the field two thirds of the row's
        // width.
        Box(
            modifier = Modifier.weight(2f, true)
        ) {
            ValidationFieldWidget(
                field = FieldState(
                    fieldState = fixPriceState.stateFlow,
                    primaryHint = stringResource(R.string.fix_price_orders),
                    internalHint = stringResource(R.string.fix_price_orders),
                    onTextChanged = fixPriceChanged,
                    onImeClicked = {
                        // Only a blank price dismisses focus and the keyboard
                        if (fixPriceState.text.isNullOrBlank()) {
                            // Passing true forces focus to clear.
                            focusManager.clearFocus(true)
                            keyboardController?.hide()
                        }
                    },
                    validationMessageColor = MaterialTheme.colors.error,
                ),
                keyboardType = KeyboardType.Number
            )

        }

        // collectAsState makes the sign recompose whenever the field's state flow emits, and the
        // bottom alignment lines it up with the text baseline area rather than the hint.
        CurrencySign(
            fixPriceState.stateFlow.collectAsState().value,
            modifier = Modifier
                .align(Alignment.Bottom)
                .weight(1f)
        )

    }

}

/**
 * sliderRange bounds both the slider and the values passed to PriceRange, defaulting to 0 to
 * 50000.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderPriceContent(
    modifier: Modifier,
    formField: FormField? = null,
    range: ValidatedValue<ClosedRange<NullableFloat>>,
    onPriceRangeChanged: (ClosedRange<NullableFloat>) -> Unit,
    sliderRange: ClosedFloatingPointRange<Float> = 0F..50_000F,
    onFixPriceChanged: (String) -> Unit = {}
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Both the slider and PriceRange read this one state, so they always show the same range.
        val priceRangeState = range.value.collectAsState()
        // onValueChange wraps both Float bounds in NullableFloat, so every slider move sends a
        // whole new range.
        RangeSlider(
            value = priceRangeState.unwrapRange().toFloatRange(),
            onValueChange = {
                onPriceRangeChanged(
                    rangeOf(NullableFloat(it.start), NullableFloat(it.endInclusive))
                )
            },
            valueRange = sliderRange,
            colors = SliderDefaults.colors(
                inactiveTrackColor = Color.Gray
            )
        )


        // Formats the currency string with an empty argument and passes it to PriceRange.
        val currencySign = stringResource(id = R.string.sign_of_currency, "")
        // Each callback replaces one bound and keeps the other from the state read at call time:
        // with a range of 100..500, editing the start to 200 sends 200..500.
        PriceRange(
            priceRangeState.value,
            currencySign,
            range.valid,
            sliderRange,
            { start ->
                onPriceRangeChanged(
                    rangeOf(NullableFloat(start), priceRangeState.value.endInclusive)
                )
            },
            { end ->
                onPriceRangeChanged(
                    rangeOf(priceRangeState.value.start, NullableFloat(end))
                )
            }
        )

        // With the default null formField the fixed-price row is not composed at all.
        formField?.let {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                FixPriceField(
                    fixPriceState = it,
                    fixPriceChanged = onFixPriceChanged
                )

            }
        }

    }
}

/**
 * Reading value here during composition subscribes the caller to recomposition when the range
 * changes.
 */
fun State<ClosedRange<NullableFloat>>.unwrapRange(): ClosedRange<NullableFloat> {
    return this.value
}
