/*
 * Suspending contract: given an id string, return an UpdateNotificationEntity.
 */
package app.search.remote

import app.notification.UpdateNotificationEntity

interface SearchRemoteSource {
    suspend fun updateNotification(
        id: String
    ): UpdateNotificationEntity
}
