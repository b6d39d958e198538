/*
 * Suspending contract whose call returns a Flow of NotificationItemEntity lists.
 */
package app.search.remote

import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity

interface SearchResultSource {
    suspend fun loadResults(): Flow<List<NotificationItemEntity>>
}
