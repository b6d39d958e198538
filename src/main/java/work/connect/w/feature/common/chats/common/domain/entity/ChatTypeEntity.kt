/*
 * Two chat kinds, Cooperation and Support, with no other value.
 */
package work.connect.w.feature.common.chats.common.domain.entity

enum class ChatTypeEntity {
    Cooperation,
    Support
}
