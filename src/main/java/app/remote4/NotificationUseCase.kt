package app.remote4

import app.result2.UiState
import kotlinx.coroutines.flow.Flow
import notification2.NotificationItemEntity

/**
 * Interface defining the contract for notification use case operations.
 */
interface NotificationUseCase {
    /**
     * Loads notification orders
     * @return Flow of UI state containing list of notification item entities
     */
    suspend fun getAllNotifications(): Flow<UiState<List<NotificationItemEntity>>>
}
