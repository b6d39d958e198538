/*
 * Enumerates the seven timer event kinds, including three Add variants.
 */
package work.connect.w.feature.common.chats.timer.domain.entity

enum class EventTypeEntity {

    Start,

    Stop,

    Continue,

    Pause,

    AddPropose,

    AddApprove,

    AddRefuse
}
