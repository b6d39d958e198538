/*
 * Shows a dialog for managing a timer, with its current time, a fixed description and two action
 * buttons. TimerManagerDialog wraps the content in DialogWithCross, passing it onCloseDialog as
 * its close handler. It also passes onCloseDialog down to the content. The content is a BoxScope
 * extension so its column can be centered inside that box. Each button runs its own action
 * callback first and then onCloseDialog, so the dialog is dismissed after either action.
 */
package work.connect.w.feature.common.chats.timer.ui.info.dialogs

import androidx.compose.material.MaterialTheme
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.DialogWithCross
import app.theme.ColorPalette

/**
 * The caller picks the label of the second button through textResId, so one dialog can show either
 * wording of the pause or continue action.
 */
@Composable
fun TimerManagerDialog(
    time: String,
    @StringRes textResId: Int,
    onStopTimerClick: () -> Unit,
    onPauseContinueTimerClick: () -> Unit,
    onCloseDialog: () -> Unit
) = DialogWithCross(onCloseDialog = onCloseDialog) {
    TimerManagerDialogContent(
        time = time,
        textResId = textResId,
        onStopTimerClick = onStopTimerClick,
        onPauseContinueTimerClick = onPauseContinueTimerClick,
        onCloseDialog = onCloseDialog
    )
}

@Composable
fun BoxScope.TimerManagerDialogContent(
    time: String,
    @StringRes textResId: Int,
    onStopTimerClick: () -> Unit,
    onPauseContinueTimerClick: () -> Unit,
    onCloseDialog: () -> Unit
) {
    val spacing = MaterialTheme.spacing
    // The top padding leaves room above the column, and spacedBy puts the same medium gap between
    // every child.
    Column(
        modifier = Modifier.padding(top = spacing.large).align(Alignment.Center),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so a null contentDescription lets accessibility services skip
        // it.
        Image(
            painterResource(id = R.drawable.timer_with_background),
            contentDescription = null
        )
        // The dimension is read as Dp and its raw number is reused as sp, so a 32dp resource
        // becomes 32sp text.
        Text(
            text = time,
            color = MaterialTheme.colors.onSurface,
            fontSize = dimensionResource(id = R.dimen.timer_time_text_size).value.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        // This text comes from one fixed resource and does not change with textResId.
        Text(
            text = stringResource(id = R.string.start_timer_dialog_description),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paletteColor15,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The action is called before the dialog is closed, so the stop request is made even
        // though the dialog goes away.
        ButtonWithText(text = stringResource(id = R.string.complete)) {
            onStopTimerClick()
            onCloseDialog()
        }
        // The border uses the background colour, so it blends into the fill.
        ButtonWithText(
            text = stringResource(id = textResId),
            contentColor = MaterialTheme.colors.secondary,
            backgroundColor = MaterialTheme.colors.background,
            border = BorderStroke(2.dp, MaterialTheme.colors.background)
        ) {
            onPauseContinueTimerClick()
            onCloseDialog()
        }
    }
}
