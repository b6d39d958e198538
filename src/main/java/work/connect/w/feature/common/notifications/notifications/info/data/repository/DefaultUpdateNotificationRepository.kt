/*
 * Marks one notification as read by posting its id, wrapped in a one-element list, to the read
 * endpoint. The reply's message becomes an UpdateNotificationEntity.
 */
package work.connect.w.feature.common.notifications.notifications.info.data.repository

import app.notification.UpdateNotificationEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.notification.model.NotificationsIdModel
import app.notification.model.UpdateNotificationModel
import app.search.remote.SearchRemoteSource

class DefaultUpdateNotificationRepository(private val ktorClient: HttpClient): SearchRemoteSource {

    override suspend fun updateNotification(id: String): UpdateNotificationEntity {
        val response = ktorClient.post<UpdateNotificationModel>(
            path = "/notification/read",
            body = NotificationsIdModel(listOf(id))
        )
        // A null message becomes an empty string, so every successful reply yields an entity,
        // while errors from the post propagate to the caller.
        return UpdateNotificationEntity(response.message ?: "")
    }
}
