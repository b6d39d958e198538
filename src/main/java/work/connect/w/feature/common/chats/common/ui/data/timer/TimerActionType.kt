package work.connect.w.feature.common.chats.common.ui.data.timer

/**
 * The timer's last action as the chat screen shows it; mirrors TimerActionTypeEntity.
 */
enum class TimerActionType {
    TimerStarted,
    TimerOnPause,
    TimerContinued,
    TimerStopped,
    ReadyToStart
}
