package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

/**
 * Renders the timer widget in dark theme with TimerContinued as both the current action and the
 * latest event.
 */
object ContinuedTimerLambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The same action is passed for both currentAction and latestTimerEvent, so the widget
            // sees the continued state as already the latest one.
            ChatTimerWidgetContent(
                description = "08:00",
                currentAction = TimerActionType.TimerContinued,
                latestTimerEvent = TimerActionType.TimerContinued,
                isDarkTheme = true,
            )
        }
    }
}
