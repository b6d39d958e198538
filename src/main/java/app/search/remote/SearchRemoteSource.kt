package app.search.remote

import app.notification.UpdateNotificationEntity

interface SearchRemoteSource {
    /**
     * Sends the query text and returns an UpdateNotificationEntity.
     */
    suspend fun search(
        query: String
    ): UpdateNotificationEntity
}
