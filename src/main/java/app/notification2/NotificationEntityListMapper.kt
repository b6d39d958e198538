/*
 * Maps a list of notification entities to UI items by passing the list and the single-item
 * NotificationEntityMapper to mapAll, with the same body as NotificationItemListMapper.
 */
package app.notification2

import app.result2.Mapper
import mapping.mapAll
import notifications.item.NotificationItem
import notification2.NotificationItemEntity

class NotificationEntityListMapper(
    val notificationEntityMapper: NotificationEntityMapper
) : Mapper<List<NotificationItemEntity>, List<NotificationItem>>{

    override fun map(item: List<NotificationItemEntity>): List<NotificationItem> =
        item.mapAll (
            notificationEntityMapper
        )

}
