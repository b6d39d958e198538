/*
 * Enumerates three notification categories: Information, Declined and Create.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info.data

enum class NotificationType {
    Information,
    Declined,
    Create
}
