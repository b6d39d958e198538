/*
 * Two message origins, Me or Interlocutor, with no third value.
 */
package work.connect.w.feature.common.chats.common.domain.entity

enum class MessageFromEntity {
    Me,
    Interlocutor
}
