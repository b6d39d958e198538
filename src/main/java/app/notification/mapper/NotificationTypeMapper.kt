/*
 * Maps the three data-layer notification types to domain types of the same name;
 * NotificationItemMapper supplies Information when the source type is null.
 */
package app.notification.mapper

import app.result2.Mapper
import work.connect.w.feature.common.notifications.common.data.model.NotificationTypeModel
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationTypeEntity

class NotificationTypeMapper : Mapper<NotificationTypeModel, NotificationTypeEntity> {
    /**
     * The when has no else branch, so any new type constant must be mapped here before the code
     * compiles.
     */
    override fun map(item: NotificationTypeModel): NotificationTypeEntity =
        when (item) {
            NotificationTypeModel.Create -> NotificationTypeEntity.Create
            NotificationTypeModel.Declined -> NotificationTypeEntity.Declined
            NotificationTypeModel.Information -> NotificationTypeEntity.Information
        }
}
