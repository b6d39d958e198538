/*
 * Renders the price step of order creation. It shows a titled stage with an icon, a scrollable
 * editor for a price range and an optional fixed price, and a continue button below them. The
 * range comes in as a ValidatedValue and changes leave through onPriceRangeChanged. The fixed
 * price lives in a FormField: its state flow is observed here, and edits go out through
 * fixPriceChanged. The button only calls nextScreenClick, so moving to the next stage is up to the
 * caller.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.price

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import form.field.FormField
import form.field.ValidationState
import form.field.ValidatedValue
import order.model.NullableFloat
import validation.isValidFlow
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price.OrderPriceContent

/**
 * The editor shows priceRange and fixPriceState as passed in, so the caller must store each
 * reported change and pass it back, or the editor will not move. fixPriceRange defaults to
 * 0f..50000f and only sets the slider bounds for the editor. Range validity is checked separately
 * through isValidFlow. verticalScroll lets the editor scroll when its weighted share of the stage
 * is too small for it.
 */
@Composable
fun OrderPrice(
    modifier: Modifier,
    priceRange: ValidatedValue<ClosedRange<NullableFloat>>,
    onPriceRangeChanged: (ClosedRange<NullableFloat>) -> Unit,
    fixPriceRange: ClosedFloatingPointRange<Float> = 0f..50000f,
    nextScreenClick: () -> Unit,
    fixPriceChanged: (String) -> Unit,
    fixPriceState: FormField
) {
    // The continue button is enabled only for a valid range and a fixed price that is empty (it is
    // optional) or valid. Range validity reads as false until its flow first emits.
    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(R.string.order_price_title),
        icon = { bothSidesCreateOrderIconRow(painterResource(R.drawable.ic_create_order_price)) },
        content = {
            OrderPriceContent(
                modifier = Modifier
                    .weight(2f)
                    .verticalScroll(rememberScrollState()),
                formField = fixPriceState,
                range = priceRange,
                onPriceRangeChanged = { onPriceRangeChanged(it) },
                sliderRange = fixPriceRange,
                onFixPriceChanged = fixPriceChanged
            )
            val priceRangeValid = isValidFlow(priceRange).collectAsState(false)
            val fixPrice = fixPriceState.stateFlow.collectAsState()
            ButtonWithText(
                text = stringResource(R.string.continue_button_text),
                enabled = priceRangeValid.value
                        && fixPrice.value !is ValidationState.InvalidState,
                onClick = nextScreenClick
            )
        }
    )
}
