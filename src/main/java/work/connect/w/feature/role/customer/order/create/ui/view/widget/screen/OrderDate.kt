/*
 * Renders the date stage of order creation as a clickable date field and a continue button. The
 * shown date comes from dateState's flow, collected as Compose state, so each new value recomposes
 * both the field and the button's enabled check; picking a date is left to the caller's
 * openCalendarPicker.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import form.field.TextField
import app.theme.ColorPalette

@Composable
fun OrderDate(
    modifier: Modifier,
    dateState: TextField,
    openCalendarPicker: () -> Unit,
    nextScreenClick: () -> Unit,
) {
    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(R.string.order_date_title),
        icon = { bothSidesCreateOrderIconRow(painterResource(R.drawable.ic_create_order_date)) },
    ) {
        // Modifier.weight needs the content lambda's Row or Column receiver scope; with weight 2f
        // the field box takes the space left over beside the button.
        Box(
            modifier = Modifier.weight(2f)
        ) {
            // The collected string fills the field's value and decides the placeholder fallback
            // below, so an empty string shows the hint.
            val text by dateState.value.collectAsState()
            // The arrow icon is the only way this screen reaches date selection; the value shown
            // changes once dateState's flow emits a new date.
            ClickableField(
                icon = {
                    Icon(
                        painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "",
                        tint = ColorPalette.paletteColor09,
                    )
                },
                value = text,
                borderColor = ColorPalette.paletteWhite,
                title = stringResource(R.string.enter_date_primary_hint),
                // Falls back to the hint while no date has been entered
                placeholder = if (text.isEmpty()) stringResource(R.string.enter_date_primary_hint) else text,
                onIconClick = openCalendarPicker,
            )
        }
        // Enabled only while dateState's validator accepts the current text, collected again here,
        // so the button follows each date update.
        ButtonWithText(
            text = stringResource(R.string.continue_button_text),
            enabled = dateState.validator(dateState.value.collectAsState().value),
            onClick = nextScreenClick,
        )
    }
}
