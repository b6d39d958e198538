package work.connect.w.feature.common.chats.timer.ui.info

import androidx.compose.runtime.Composable
import timer.TimerResponse

/**
 * Holds a composable item content that draws nothing.
 */
object DefaultContentLambda {
    // Default item content: renders nothing for the given item.
    @Composable
    operator fun invoke(it: TimerResponse) {
    }
}
