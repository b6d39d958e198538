package work.connect.w.feature.common.chats.common.ui.data.timer

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * The timer's last action as the chat screen shows it; mirrors TimerActionTypeEntity. The title is
 * the label the timer bar shows next to the time (none before the timer starts).
 */
enum class TimerActionType(@StringRes val title: Int?) {
    /**
     * Started and Continued share a label, so the bar reads the same after a pause is lifted.
     */
    TimerStarted(R.string.in_work_orders),
    TimerOnPause(R.string.timer_on_pause),
    TimerContinued(R.string.in_work_orders),
    TimerStopped(R.string.timer_stopped),
    /**
     * No label: before the timer starts the bar shows the time alone.
     */
    ReadyToStart(null)
}
