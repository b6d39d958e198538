package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Renders the timer widget with a fixed "08:00" description and no current or latest action, in
 * light theme.
 */
object TimerBoxLambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            ChatTimerWidgetContent(
                description = "08:00",
                currentAction = null,
                latestTimerEvent = null,
                isDarkTheme = false
            )
        }
    }
}
