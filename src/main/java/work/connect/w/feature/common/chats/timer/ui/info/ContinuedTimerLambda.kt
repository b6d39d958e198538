package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

/**
 * Renders the timer widget's content with its right label shown and TimerContinued as both the
 * action and the second label's action.
 */
object ContinuedTimerLambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The same action is passed for both actionType and secondLabelAction, so the widget
            // sees the continued state as already the latest one.
            ChatTimerWidgetContent(
                text = "08:00",
                actionType = TimerActionType.TimerContinued,
                secondLabelAction = TimerActionType.TimerContinued,
                showRightLabel = true,
            )
        }
    }
}
