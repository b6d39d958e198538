/*
 * Lists seven event kinds; declaration order sets each constant's ordinal.
 */
package work.connect.w.feature.common.chats.timer.ui.info.model

enum class EventType {
    Start,

    Stop,

    Continue,

    Pause,

    AddPropose,

    AddApprove,

    AddRefuse
}
