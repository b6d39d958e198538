package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Renders the timer widget's content with a fixed "08:00" text, no action and no right label.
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
                text = "08:00",
                actionType = null,
                secondLabelAction = null,
                showRightLabel = false
            )
        }
    }
}
