/*
 * Lets the user set an order price either as one fixed price or as a min/max range. It collects
 * the current range from the ValidatedValue's flow, shows FixPriceField when that range is exactly
 * zero to zero, and otherwise shows a RangeSlider and PriceRange that edit the same range. Every
 * range edit is rebuilt with priceRangeOf and passed to onPriceRangeChanged. Nothing here writes
 * the state itself, so the controls only move once the caller pushes the new range back into the
 * flow.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import form.field.FormField
import form.field.ValidatedValue
import order.model.NullableFloat
import order.range.priceRangeOf
import ranges.toFloatRange
import work.connect.w.R

/**
 * sliderRange bounds the slider track and is also passed to PriceRange as floatRange, so both
 * controls share the same limits.
 */
@Composable
fun EditOrderPriceContent(
    modifier: Modifier = Modifier,
    fixPriceField: FormField? = null,
    range: ValidatedValue<ClosedFloatingPointRange<NullableFloat>>,
    onPriceRangeChanged: (ClosedFloatingPointRange<NullableFloat>) -> Unit,
    sliderRange: ClosedFloatingPointRange<Float> = 0f..50_000f,
    onCurrencyChanged: (String) -> Unit = {},
) {
    // Reading state.value during composition subscribes this scope, so it recomposes when the flow
    // emits.
    fun unwrapRange(state: State<ClosedFloatingPointRange<NullableFloat>>): ClosedFloatingPointRange<NullableFloat> {
        return state.value
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // collectAsState with no initial value requires range.value to be a StateFlow, whose
        // current value becomes the first state.
        val priceRangeState = range.value.collectAsState()
        // A range of zero to zero shows the fixed price field instead of the range controls
        if (unwrapRange(priceRangeState).start == NullableFloat(0f) && unwrapRange(
                priceRangeState
            ).endInclusive == NullableFloat(
                0f
            )
        ) {
            // When fixPriceField is null, a zero range draws nothing inside the Column.
            fixPriceField?.let {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed price edits go to onCurrencyChanged, not onPriceRangeChanged. That
                    // callback does nothing by default, so a caller must supply it to receive
                    // them.
                    FixPriceField(
                        fixPriceState = fixPriceField,
                        fixPriceChanged = onCurrencyChanged
                    )
                }
            }
        } else {
            // The remember is keyed on the callback, so the lambda is rebuilt only when the
            // callback changes. For example, dragging the thumbs to 1000f..5000f sends
            // priceRangeOf(NullableFloat(1000f), NullableFloat(5000f)).
            RangeSlider(
                value = unwrapRange(priceRangeState).toFloatRange(),
                onValueChange = remember(onPriceRangeChanged) {
                    { values: ClosedFloatingPointRange<Float> ->
                        onPriceRangeChanged(
                            priceRangeOf(
                                NullableFloat(values.start),
                                NullableFloat(values.endInclusive)
                            )
                        )
                    }
                },
                valueRange = sliderRange,
                colors = SliderDefaults.colors(inactiveTrackColor = Color.Gray)
            )
            // Each text edit changes one end and keeps the other from priceRangeState.value at the
            // moment of the call. With 100..5000 showing, entering a min of 200 sends 200..5000,
            // and a null min is wrapped as NullableFloat(null). The inputs are enabled only while
            // range.valid is true.
            PriceRange(
                range = unwrapRange(priceRangeState),
                currency = stringResource(
                    id = R.string.sign_of_currency,
                    ""
                ),
                enabled = range.valid,
                floatRange = sliderRange,
                onMinChange = remember(onPriceRangeChanged, priceRangeState) {
                    { min: Float? ->
                        onPriceRangeChanged(
                            priceRangeOf(NullableFloat(min), priceRangeState.value.endInclusive)
                        )
                    }
                },
                onMaxChange = remember(onPriceRangeChanged, priceRangeState) {
                    { max: Float? ->
                        onPriceRangeChanged(
                            priceRangeOf(priceRangeState.value.start, NullableFloat(max))
                        )
                    }
                }
            )
        }
    }
}
