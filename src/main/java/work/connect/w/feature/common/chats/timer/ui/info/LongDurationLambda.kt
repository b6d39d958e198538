/*
 * Shows the full timer widget with its bar and blank inputs.
 */
package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.runtime.Composable
import timer.OrderParam

object LongDurationLambda {
    @Composable
    operator fun invoke() {
        // 3600000 ms is 60 × 60 × 1000, one hour.
        ChatTimerWidget(
            showBar = true,
            timeMillis = 3600000L,
            meldeVex = listOf(),
            orderParam = OrderParam("", ""),
        )
    }
}
