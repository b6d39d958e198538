package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.runtime.Composable
import timer.OrderParam

object LongDurationLambda {
    @Composable
    operator fun invoke() {
        ChatTimerWidget(
            isTimerRunning = true,
            timerState = 3600000L,
            logs = listOf(),
            orderParam = OrderParam("", ""),
        )
    }
}
