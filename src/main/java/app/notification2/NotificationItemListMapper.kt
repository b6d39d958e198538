/*
 * Maps a list of notification entities to UI items by handing the list, with
 * NotificationEntityMapper as the transform, to mapAll.
 */
package app.notification2

import app.result2.Mapper
import mapping.mapAll
import notifications.item.NotificationItem
import notification2.NotificationItemEntity

class NotificationItemListMapper(
    val itemMapper: NotificationEntityMapper,
) : Mapper<List<NotificationItemEntity>, List<NotificationItem>> {

    override fun map(
        item: List<NotificationItemEntity>,
    ): List<NotificationItem> {
        return item.mapAll(
            transform = itemMapper,
        )
    }
}
