/*
 * Domain notification types, mirroring the wire enum's three constants in the same order.
 */
package work.connect.w.feature.common.notifications.common.domain.entity

enum class NotificationTypeEntity {
    Information,
    Declined,
    Create,
}
