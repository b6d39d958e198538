/*
 * Converts a network notification model into a domain entity, replacing missing fields with fixed
 * fallbacks instead of passing nulls through. Name and type enums go through the injected
 * NotificationNameMapper and NotificationTypeMapper, and message translations go through
 * TranslatableTitleDtoMapper, each via the aliased mapWith extension.
 */
package app.notification.mapper

import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import datetime.DateUtils
import java.util.Date
import mapping.mapWith as map
import notification.NotificationItemModel
import notification2.NotificationItemEntity
import notification2.NotificationTextEntity
import work.connect.w.feature.common.notifications.common.data.model.NotificationNameModel
import work.connect.w.feature.common.notifications.common.data.model.NotificationTypeModel

class NotificationItemMapper(
    private val notificationTypeMapper: NotificationTypeMapper,
    private val notificationNameMapper: NotificationNameMapper,
    private val translationMapper: TranslatableTitleDtoMapper
) : Mapper<NotificationItemModel, NotificationItemEntity> {

    override fun map(item: NotificationItemModel): NotificationItemEntity {
        // Fallbacks are name Welcome, type Information, isRead false, and empty recipient and
        // referrer. createdAt falls back to the current time, and updatedAt becomes a "dd.MM.yyyy
        // HH:mm" string, or empty when missing.
        return NotificationItemEntity(
            id = item.id,
            name = (item.name ?: NotificationNameModel.Welcome).map(notificationNameMapper),
            recipientId = item.recipientId.orEmpty(),
            isRead = item.isRead ?: false,
            type = (item.type ?: NotificationTypeModel.Information).map(notificationTypeMapper),
            message = item.message?.run {
                // A present message maps its translations, where null stays null, and defaults
                // values to empty. An absent message becomes a default NotificationTextEntity.
                NotificationTextEntity(
                    text = textTranslations?.map(translationMapper),
                    values = values.orEmpty()
                )
            } ?: NotificationTextEntity(),
            createdAt = with(DateUtils) { item.createdAt.orEmpty().toJavaDate() } ?: Date(),
            updatedAt = item.updatedAt?.let { with(DateUtils) { it.toCustomFormattedDate("dd.MM.yyyy HH:mm") } }.orEmpty(),
            referrerTo = item.referrerTo.orEmpty(),
        )
    }
}
