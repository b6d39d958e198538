package app.search.remote

import datastate.DataState
import notification2.NotificationItemEntity

interface SearchResultSource {
    /**
     * The result list comes wrapped in DataState.
     */
    suspend fun loadResults(): DataState<List<NotificationItemEntity>>
}
