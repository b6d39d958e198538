/*
 * Builds the last create-order step on top of CreateOrderStageContent, and its state flows one
 * way. The description field and the create button read from orderState's flows, and the hours
 * label reads from executionOrderHours. Edits and clicks go out only through the three callbacks,
 * so the caller must update orderState and run any create or cancel logic. Nothing here writes
 * into the state.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import kotlinx.coroutines.flow.StateFlow
import order.model.OrderState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.endCreateOrderIconRow

/**
 * The last step of the create-order flow: the task for the specialist in the customer's own words,
 * the chosen execution time, then "create" (enabled once every field of the order is valid) and
 * "cancel", which hands the chosen service industry's id to the caller.
 */
@Composable
fun FinalOrderPage(
    modifier: Modifier,
    executionOrderHours: StateFlow<Int>,
    orderState: OrderState,
    onSpecialistTask: (String) -> Unit,
    onCancel: (String) -> Unit,
    onCreateOrder: () -> Unit,
) {
    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(R.string.order_description_title),
        icon = { endCreateOrderIconRow(painterResource(R.drawable.ic_create_order_description)) },
    ) {
        // The field shows whatever orderState.description's stateFlow holds. Each keystroke only
        // reaches onSpecialistTask, so the text changes on screen only once the caller writes it
        // back into that state.
        ValidationFieldWidget(
            field = FieldState(
                fieldState = orderState.description.stateFlow,
                primaryHint = stringResource(R.string.write_all_details),
                internalHint = stringResource(R.string.write_all_details),
                onTextChanged = onSpecialistTask,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        // Because executionOrderHours is a StateFlow, collecting it starts from its current value,
        // and the label recomposes each time the hour count changes.
        val hours by executionOrderHours.collectAsState()
        Text(
            text = "${stringResource(R.string.hours)}: $hours",
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body2,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        // isValid is collected with an explicit initial value of false. Until it emits its first
        // value, the create button stays disabled, even if the order is already complete.
        val isValid by orderState.isValid.collectAsState(initial = false)
        ButtonWithText(
            text = stringResource(R.string.create_new_order),
            modifier = Modifier.fillMaxWidth(),
            enabled = isValid,
            onClick = onCreateOrder,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        // serviceIndustry is read once, at click time, rather than observed. If no service
        // industry has been chosen, the null id becomes an empty string through orEmpty, and that
        // is what onCancel gets.
        ButtonWithText(
            text = stringResource(R.string.cancel),
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = ColorPalette.paletteWhite,
            contentColor = ColorPalette.paletteColor09,
            onClick = { onCancel(orderState.serviceIndustry.getValue()?.id.orEmpty()) },
        )
    }
}
