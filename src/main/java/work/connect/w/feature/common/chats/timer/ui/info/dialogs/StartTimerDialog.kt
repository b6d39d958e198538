/*
 * Shows a dialog with a timer image, a time string that the caller has already formatted, a
 * description and a Start button. StartTimerDialog puts the content inside DialogWithCross without
 * a title. onCloseDialog goes only to that wrapper and never reaches the content. The Start button
 * calls only startTimer, so nothing in this content closes the dialog itself.
 */
package work.connect.w.feature.common.chats.timer.ui.info.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.DialogWithCross

@Composable
fun StartTimerDialog(
    time: String,
    onCloseDialog: () -> Unit,
    startTimer: () -> Unit,
) {
    DialogWithCross(
        onCloseDialog = onCloseDialog,
        content = {
            StartTimerDialogContent(
                time = time,
                startTimer = startTimer,
            )
        }
    )
}

@Composable
fun BoxScope.StartTimerDialogContent(
    time: String,
    startTimer: () -> Unit,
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
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.timer_with_background),
            contentDescription = null
        )
        // The explicit fontSize overrides the size from the h5 style. The dimension's number is
        // reused as sp, so a 40 dp resource gives 40.sp, which then scales with the user's font
        // setting.
        Text(
            text = time,
            style = MaterialTheme.typography.h5,
            fontSize = dimensionResource(R.dimen.timer_time_text_size).value.sp,
            color = ColorPalette.paletteColor09,
            fontWeight = FontWeight.W900
        )
        // Centre alignment matters because the description can wrap onto several lines inside the
        // centred column.
        Text(
            text = stringResource(R.string.start_timer_dialog_description),
            color = ColorPalette.paletteColor14,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The button passes startTimer straight through with no close call.
        ButtonWithText(
            text = stringResource(R.string.start),
            onClick = startTimer
        )
    }
}
