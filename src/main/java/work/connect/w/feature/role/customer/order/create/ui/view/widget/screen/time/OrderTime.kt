/*
 * Renders the time step of order creation: a titled stage with an icon, an hours-and-minutes
 * selector centred in a box, and a continue button pinned to the bottom of the same box. Hours and
 * minutes are shown from the parameters and reported through the two change callbacks. Unlike the
 * price step, the caller decides whether the button is enabled, through isButtonEnabled.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.time

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.time.selector.showTimeSelector
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent

@Composable
fun OrderTime(
    modifier: Modifier,
    isButtonEnabled: Boolean,
    executionHours: Int,
    executionMinutes: Int,
    executionHoursChanged: (Int) -> Unit,
    executionMinutesChanged: (Int) -> Unit,
    nextScreenClick: () -> Unit,
) {
    // The Box takes a weighted share of the stage content and fills its width, so both the
    // selector and the button are placed within that area.
    CreateOrderStageContent(
        modifier = modifier,
        title = stringResource(R.string.time_for_order),
        icon = { bothSidesCreateOrderIconRow(painterResource(R.drawable.ic_create_order_time)) },
        content = {
            Box(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The labelled receiver calls showTimeSelector on the stage content's scope rather
                // than on the BoxScope of the enclosing Box.
                this@CreateOrderStageContent.showTimeSelector(
                    executionHours = executionHours,
                    executionMinutes = executionMinutes,
                    executionHoursChanged = executionHoursChanged,
                    executionMinutesChanged = executionMinutesChanged
                )
                // Because the button is aligned to BottomCenter inside the same Box, it overlays
                // the bottom of the selector's area rather than stacking below it.
                ButtonWithText(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = stringResource(R.string.continue_button_text),
                    enabled = isButtonEnabled,
                    onClick = nextScreenClick
                )
            }
        }
    )
}
