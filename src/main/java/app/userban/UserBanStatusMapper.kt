/*
 * Maps a notification to the user's ban status, using only its name.
 */
package app.userban

import app.result2.Mapper
import notification2.NotificationItemEntity
import work.connect.w.feature.common.notifications.common.ui.data.UserBanStatus

class UserBanStatusMapper : Mapper<NotificationItemEntity, UserBanStatus> {
    /**
     * Only UserBan yields IsBanned; UserUnban and every other name, including unrelated
     * notifications, map to IsUnbanned, so an unknown name never results in a ban.
     */
    override fun map(item: NotificationItemEntity): UserBanStatus = when (item.name) {
        work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity.UserBan -> UserBanStatus.IsBanned
        work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity.UserUnban -> UserBanStatus.IsUnbanned
        else -> UserBanStatus.IsUnbanned
    }
}
