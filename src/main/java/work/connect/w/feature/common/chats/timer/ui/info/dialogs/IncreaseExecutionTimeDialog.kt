/*
 * Shows a dialog asking whether to add more time to a timer, with an hour and minute selector and
 * Yes and No buttons. IncreaseExecutionTimeDialog puts the content inside DialogWithCross with a
 * title and passes every callback through unchanged. The selector gets hoursChanged and
 * minutesChanged, so the caller keeps the chosen values. Yes calls proposeAdditionalTime and then
 * onCloseDialog. No is given onCloseDialog directly.
 */
package work.connect.w.feature.common.chats.timer.ui.info.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.DialogWithCross
import work.connect.w.feature.common.common_ui.widget.time.selector.showTimeSelector

@Composable
fun IncreaseExecutionTimeDialog(
    hoursChanged: (Int) -> Unit,
    minutesChanged: (Int) -> Unit,
    proposeAdditionalTime: () -> Unit,
    onCloseDialog: () -> Unit,
) {
    DialogWithCross(
        title = stringResource(R.string.want_to_increase_timer_time),
        onCloseDialog = onCloseDialog,
        content = {
            IncreaseExecutionTimeDialogContent(
                hoursChanged = hoursChanged,
                minutesChanged = minutesChanged,
                proposeAdditionalTime = proposeAdditionalTime,
                onCloseDialog = onCloseDialog
            )
        }
    )
}

@Composable
fun BoxScope.IncreaseExecutionTimeDialogContent(
    hoursChanged: (Int) -> Unit,
    minutesChanged: (Int) -> Unit,
    proposeAdditionalTime: () -> Unit,
    onCloseDialog: () -> Unit,
) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier
            .padding(
                top = spacing.medium
            )
            .align(Alignment.Center),
        verticalArrangement = Arrangement.spacedBy(spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = spacing.extraLarge),
            contentAlignment = Alignment.TopStart
        ) {
            // The explicit this@Column label calls showTimeSelector on the enclosing Column scope,
            // because the innermost receiver here is the Box's scope.
            this@Column.showTimeSelector(
                executionHoursChanged = hoursChanged,
                executionMinutesChanged = minutesChanged
            )
        }
        // The proposal runs before the close callback, so it can read the hours and minutes the
        // caller stored before the dialog is dismissed.
        ButtonWithText(
            text = stringResource(R.string.confirmation_dialog_yes),
            onClick = {
                proposeAdditionalTime()
                onCloseDialog()
            }
        )
        // Outlined variant: it uses the background colour as fill and a 2 dp primary-coloured
        // border, so it reads as the secondary choice beside Yes.
        ButtonWithText(
            text = stringResource(R.string.confirmation_dialog_no),
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.primary,
            border = BorderStroke(2.dp, MaterialTheme.colors.primary),
            onClick = onCloseDialog
        )
    }
}
