/*
 * Two message kinds, Operation and Text, with no other value.
 */
package work.connect.w.feature.common.chats.common.domain.entity

enum class MessageTypeEntity {
    Operation,
    Text
}
