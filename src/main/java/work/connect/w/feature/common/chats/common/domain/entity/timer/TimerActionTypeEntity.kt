/*
 * Five timer events: started, paused, continued, stopped and ReadyToStart.
 */
package work.connect.w.feature.common.chats.common.domain.entity.timer

enum class TimerActionTypeEntity {
    TimerStarted,
    TimerOnPause,
    TimerContinued,
    TimerStopped,
    ReadyToStart
}
