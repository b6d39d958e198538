/*
 * Maps each of the three domain notification types to the UI type of the same name. The when has
 * no else branch, so a new entity value fails compilation until it gets a branch here.
 */
package app.notification2

import app.result2.Mapper
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationTypeEntity
import work.connect.w.feature.common.notifications.notifications.info.ui.info.data.NotificationType

class NotificationTypeMapper : Mapper<NotificationTypeEntity, NotificationType> {

    override fun map(
        item: NotificationTypeEntity,
    ): NotificationType {
        return when (item) {
            NotificationTypeEntity.Create -> NotificationType.Create
            NotificationTypeEntity.Declined -> NotificationType.Declined
            NotificationTypeEntity.Information -> NotificationType.Information
        }
    }
}
